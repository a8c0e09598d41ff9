package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ClearcutServiceStub extends BinderStub implements ClearcutService {

    /** The descriptor that ClearcutServiceProxy writes as its interface token. */
    static final String DESCRIPTOR = "com.google.android.gms.ads.clearcut.IClearcut";

    /**
     * Returns the local implementation behind the binder, or a proxy to it
     */
    public static ClearcutService asInterface(IBinder remote) {
        if (remote == null) {
            return null;
        }

        // Prefer a local implementation of the interface
        IInterface strongInterface = remote.queryLocalInterface(DESCRIPTOR);
        if (strongInterface instanceof ClearcutService) {
            return (ClearcutService)strongInterface;
        }
        return new ClearcutServiceProxy(remote);
    }

    protected ClearcutServiceStub() {
        super(DESCRIPTOR);
    }

}
