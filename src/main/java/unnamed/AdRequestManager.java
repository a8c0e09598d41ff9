package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Manages ad contexts for ad targets.
 *
 * <p>As contexts are created, they are stored in a weak hash map of {@link AdTarget} ->
 * {@link AdContext} references.
 */
@KeepAnnotation
@ParametersAreNonnullByDefault
public final class AdRequestManager implements AdEventListener {
    private final Context context;
    private final AdRequestInfo adConfig;
    /**
     * Guards both activeContexts and contextsByTarget; every read or write of either must hold it.
     */
    private final Object lock = new Object();      // synchronization lock across context maps
    private final ArrayList<AdContext> activeContexts = new ArrayList<>();   // Currently running contexts
    /**
     * Keys are weak, so an unreachable target drops its entry, while activeContexts keeps the
     * context itself reachable until onContextStopped.
     */
    private final WeakHashMap<AdTarget, AdContext> contextsByTarget = new WeakHashMap<>();   // Weak map of ads by target
    private final SignalCollector signalCollector;  // Collects signals

    /**
     * Initialize new internal ads manager.
     *
     * @param context Context whose application context is used.
     * @param adConfig Configuration information for this ad load operation.
     */
    public AdRequestManager(Context context, AdRequestInfo adConfig) {
        // The application context is kept so this manager does not hold an Activity alive.
        this.context = context.getApplicationContext();
        this.adConfig = adConfig;
        signalCollector = new SignalCollector(context.getApplicationContext(), adConfig, ConfigManager.getInstance().getValue(ConfigKeys.signalKey));
    }

    //region Helper Methods
    // Whether adTarget has a running context
    private boolean isRunning(AdTarget adTarget) {
        // Java monitors are reentrant, so calling this from loadAdInternal while already holding
        // lock is fine.
        synchronized (lock) {
            AdContext context = contextsByTarget.get(adTarget);

            return context != null && context.isRunning();
        }
    }

    /**
     * Pause the ad context associated with {@code adTarget}, if it exists.
     */
    public final void pauseContext(AdTarget adTarget) {
        synchronized (lock) {
            AdContext context = contextsByTarget.get(adTarget);

            if (context != null) {
                context.pause();
            }
        }
    }

    /**
     * Resume the ad context associated with {@code adTarget}, if it exists.
     */
    public final void resumeContext(AdTarget adTarget) {
        synchronized (lock) {
            AdContext context = contextsByTarget.get(adTarget);

            if (context != null) {
                context.resume();
            }
        }
    }

    public final void destroyContext(AdTarget adTarget) {
        synchronized (lock) {
            AdContext context = contextsByTarget.get(adTarget);

            if (context != null) {
                // The entry stays mapped here; this class removes entries only in
                // onContextStopped.
                context.destroy();
            }
        }
    }

    @Override
    public final void onContextStopped(AdContext context) {
        synchronized (this.lock) {
            // Only contexts that are not running when the lock is taken are dropped.
            if (!context.isRunning()) {
                activeContexts.remove(context);

                // Matched by value identity, since the target key may already have been collected.
                Iterator<Map.Entry<AdTarget, AdContext>> entryIterator = contextsByTarget.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry<AdTarget, AdContext> entry = entryIterator.next();
                    if (entry.getValue() == context) {
                        // Removing through the iterator avoids ConcurrentModificationException.
                        entryIterator.remove();
                    }
                }
            }
        }
    }
    //endregion

    /**
      * Loads ad request on {@link AdTarget#adView} with provided {@link AdRequest}.
      *
      * @param request Ad request to load.
      * @param adTarget Target the ad is loaded for.
      */
    public final void loadAd(AdRequest request, AdTarget adTarget) {
        // adTarget.adView must be non-null; its own view is used as the container.
        loadAdForView(request, adTarget, adTarget.adView.getView());
    }

    /**
      * Loads ad request on provided {@code container} with provided {@link AdRequest}.
      *
      * @param request Ad request to load.
      * @param adTarget Target the ad is loaded for.
      * @param container Container to perform hierarchy calculations.
      */
    public final void loadAdForView(AdRequest request, AdTarget adTarget, View container) {
        loadAdInternal(request, adTarget, new AdViewWrapper(container, adTarget), null);
    }

    /**
      * Loads ad request on provided {@code container} with provided {@link AdRequest}.
      *
      * @param request Ad request to load.
      * @param adTarget Target the ad is loaded for.
      * @param container Container to perform hierarchy calculations.
      * @param listener Callback used for the ad context.
      */
    public final void loadAdWithListener(AdRequest request, AdTarget adTarget, View container, AdCallback listener) {
        loadAdInternal(request, adTarget, new AdViewWrapper(container, adTarget), listener);
    }

    /**
      * Reuses or creates the context for {@code adTarget} and sets its callback.
      *
      * @param request Ad request to load.
      * @param adTarget Target the ad is loaded for.
      * @param container Container to perform hierarchy calculations.
      * @param listener Callback used for the ad context, or null for the default one.
      */
    // Internal loading
    public final void loadAdInternal(AdRequest request, AdTarget adTarget, AdViewHolder container, AdCallback listener) {
        synchronized (lock) {
            AdContext context;

            // A running context is reused as it is; the new request and container are not applied
            // to it.
            if (isRunning(adTarget)) {
                context = contextsByTarget.get(adTarget);   // reuse running context
            } else {
                // A missing or stopped context is replaced, overwriting any previous map entry for
                // this target.
                context = new AdContext(this.context, request, adTarget, adConfig, container);   // create new context
                // Registers this manager so onContextStopped can unregister the context later.
                context.setEventListener(this);
                contextsByTarget.put(adTarget, context);
                activeContexts.add(context);
            }

            // The callback is replaced on every call, including for a reused context.
            if (listener != null) {
                context.setCallback(new AdListenerCallback(context, listener)); // Set loading callback
            } else {
                // The default callback shares this manager's signal collector and application
                // context.
                context.setCallback(new AdLoadCallback(context, signalCollector, this.context));    // Set loading callback
            }
        }
    }

    public final void stopContext(AdTarget adTarget) {
        synchronized (lock) {
            AdContext context = contextsByTarget.get(adTarget);
            if (context != null) {
                // As with destroy, the entry stays until onContextStopped removes it.
                context.stop();
            }
        }
    }
}
