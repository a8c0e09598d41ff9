package unnamed;

/**
 * Told when an {@link AdContext} has stopped.
 */
public interface AdEventListener {
    void onContextStopped(AdContext context);
}
