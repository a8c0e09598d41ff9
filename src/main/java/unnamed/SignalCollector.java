package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the signals of an ad load's outcome, when collection is switched on.
 */
final class SignalCollector {
    private final Context context;
    private final AdRequestInfo adConfig;
    private final boolean enabled;

    SignalCollector(Context context, AdRequestInfo adConfig, boolean enabled) {
        this.context = context;
        this.adConfig = adConfig;
        this.enabled = enabled;
    }

    /** Returns the application's package name, the ad unit id and the outcome, or null when off. */
    JSONObject collect(boolean shown) {
        if (!enabled) {
            return null;
        }
        Map<String, Object> signals = new HashMap<>();
        signals.put("package", context.getPackageName());
        signals.put("adUnitId", adConfig.adUnitId);
        signals.put("shown", shown);
        return new JSONObject(signals);
    }
}
