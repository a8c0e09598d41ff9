package unnamed;

import android.os.IInterface;

/**
 * Event data handed to {@link ClearcutService#logEvent}; sent to the service as its binder.
 */
public interface LogEventData extends IInterface {
}
