package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    /**
     * @param descriptor Binder interface descriptor
     */
    protected RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Executes request for cases where no result is expected
     */
    protected final void transactVoid(int id, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes this a blocking two-way call that fills reply.
            remote.transact(id, request, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } finally {
            // Both parcels are always recycled, so callers must not touch request after this call.
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Executes request for cases where a reply is expected
     */
    protected final Parcel transactForReply(int id, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(id, request, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            // On success the reply is handed to the caller, who must recycle it.
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
        return reply;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Returns a pooled parcel object with the request token/descriptor already written
     */
    protected final Parcel newRequestParcel() {
        Parcel request = Parcel.obtain();
        // The token must be written first, since the receiving side checks it before reading
        // arguments.
        request.writeInterfaceToken(descriptor);
        return request;
    }
}
