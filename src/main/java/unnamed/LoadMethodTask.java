package unnamed;

/**
 * Runnable submitted to the executor by {@link DeferredMethod}'s constructor.
 *
 * <p>Called on a background thread to perform the deferred class/method name decryption and
 * reflective resolution.
 */
final class LoadMethodTask implements Runnable {
    private final DeferredMethod owner;

    LoadMethodTask(DeferredMethod owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Resolution errors are caught inside loadMethod, which also releases the latch.
        owner.loadMethod();
    }
}
