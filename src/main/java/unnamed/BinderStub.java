/*
 * Base for binder service objects: the constructor registers this object under a descriptor so
 * in-process lookups find it directly, and onTransact checks the interface token on user calls
 * before handing them to dispatchTransaction, which subclasses override.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

    private static ClearcutCallback sInstance = null;

    @Override
    public IBinder asBinder() {
        return this;    // return interface
    }

    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    /**
     * Internal binder call dispatch
     */
    protected boolean dispatchTransaction(int method, Parcel data, Parcel reply, int flags) throws RemoteException {
        // By default every call is reported as unhandled.
        return false;
    }

    /**
     * Internal binder call dispatch
     */
    @Override
    public boolean onTransact(int method, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean callHandled = false;

        // Codes above the last user transaction code are system transactions handled by Binder.
        if (method > LAST_CALL_TRANSACTION) {
            callHandled = super.onTransact(method, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the caller's token differs from this
            // descriptor, so mismatched calls never reach dispatchTransaction.
            data.enforceInterface(getInterfaceDescriptor());
        }

        if (!callHandled) {
            // System codes that Binder left unhandled also arrive here.
            callHandled = dispatchTransaction(method, data, reply, flags);
        }

        return callHandled;
    }
}
