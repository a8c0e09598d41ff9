package unnamed;

import android.content.Context;

/**
 * One ad load for a target. It runs from creation until {@link #stop()} or {@link #destroy()};
 * its outcome is whether the holder's view is shown, reported to its callback.
 */
public final class AdContext {
    private final AdViewHolder container;
    private volatile boolean running = true;
    private volatile boolean paused;
    private volatile AdEventListener eventListener;
    private volatile ResultCallback callback;

    public AdContext(Context context, AdRequest request, AdTarget adTarget, AdRequestInfo adConfig, AdViewHolder container) {
        this.container = container;
    }

    public boolean isRunning() {
        return running;
    }

    public void pause() {
        paused = true;
    }

    /** Ends a pause and reports the outcome to the current callback. */
    public void resume() {
        paused = false;
        report();
    }

    public void stop() {
        running = false;
        AdEventListener listener = eventListener;
        if (listener != null) {
            listener.onContextStopped(this);
        }
    }

    public void destroy() {
        stop();
    }

    public void setEventListener(AdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** Replaces the callback and reports the outcome to it. */
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
        report();
    }

    // Hierarchy calculation: the container and its ancestors are visible and attached to a window.
    private void report() {
        ResultCallback current = callback;
        if (running && !paused && current != null) {
            current.onCompleted(this, container.getView().isShown());
        }
    }
}
