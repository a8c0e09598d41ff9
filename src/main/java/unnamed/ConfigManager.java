package unnamed;

/**
 * Gives the current value of each setting in {@link ConfigKeys}.
 */
public final class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    public <T> T getValue(ConfigKeys<T> key) {
        return key.defaultValue;
    }
}
