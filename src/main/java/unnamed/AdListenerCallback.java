package unnamed;

/**
 * Hands an ad context's outcome to the caller's {@link AdCallback}.
 */
final class AdListenerCallback implements ResultCallback {
    private final AdCallback listener;

    AdListenerCallback(AdContext context, AdCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted(AdContext context, boolean result) {
        listener.onResult(result);
    }
}
