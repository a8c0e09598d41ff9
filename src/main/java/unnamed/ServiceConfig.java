package unnamed;

/**
 * The caller's service configuration, kept by {@link TimedInvocationTask}.
 */
public class ServiceConfig {
}
