package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the remote logging service, which lives in another app and can't be had here.
 *
 * <p>A binder for ClearcutServiceProxy's descriptor that reads each of the seven calls in the order
 * the proxy writes them and keeps what arrived, in order, for its caller to read. It is not a
 * ClearcutService, so {@link ClearcutServiceStub#asInterface} gives a proxy for it, as for a
 * remote binder.
 */
public final class ClearcutServiceStandIn extends BinderStub {

    /** One logEvent or logEventWithExtra call; extra is null for logEvent. */
    public static final class Event {
        public final IBinder data;
        public final String logSource;
        public final String extra;

        Event(IBinder data, String logSource, String extra) {
            this.data = data;
            this.logSource = logSource;
            this.extra = extra;
        }
    }

    public final List<Integer> levels = new ArrayList<>();
    public final List<Integer> limits = new ArrayList<>();
    public int flushes;
    public final List<Event> events = new ArrayList<>();
    public final List<byte[]> bytes = new ArrayList<>();
    public final List<int[]> ints = new ArrayList<>();

    public ClearcutServiceStandIn() {
        super(ClearcutServiceStub.DESCRIPTOR);
    }

    @Override
    protected boolean dispatchTransaction(int method, Parcel data, Parcel reply, int flags) {
        switch (method) {
            case 2:
                events.add(new Event(data.readStrongBinder(), data.readString(), null));
                break;
            case 3:
                flushes++;
                break;
            case 4:
                ints.add(data.createIntArray());
                break;
            case 5:
                bytes.add(data.createByteArray());
                break;
            case 6:
                limits.add(data.readInt());
                break;
            case 7:
                levels.add(data.readInt());
                break;
            case 8:
                events.add(new Event(data.readStrongBinder(), data.readString(), data.readString()));
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
