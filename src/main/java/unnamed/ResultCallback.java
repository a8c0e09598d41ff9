package unnamed;

/**
 * Callback receiving an {@link AdContext} and a boolean result
 */
public interface ResultCallback {

    /**
     * Receives the context the operation ran on together with its boolean outcome.
     */
    void onCompleted(AdContext context, boolean result);

}
