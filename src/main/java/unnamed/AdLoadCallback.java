package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * The default callback of an ad load: collects the outcome's signals and writes them to the log.
 */
final class AdLoadCallback implements ResultCallback {
    private static final String TAG = AdLoadCallback.class.getSimpleName();

    private final SignalCollector signalCollector;

    AdLoadCallback(AdContext adContext, SignalCollector signalCollector, Context context) {
        this.signalCollector = signalCollector;
    }

    @Override
    public void onCompleted(AdContext context, boolean result) {
        JSONObject signals = signalCollector.collect(result);
        if (signals != null) {
            Log.i(TAG, signals.toString());
        }
    }
}
