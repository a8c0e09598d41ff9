package unnamed;

/**
 * A setting and its default value; the settings are its static fields.
 */
public final class ConfigKeys<T> {
    /** Whether ad loads collect signals; on by default. */
    public static final ConfigKeys<Boolean> signalKey = new ConfigKeys<>(true);

    final T defaultValue;

    private ConfigKeys(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
