/*
 * Client side of the logging interface: each call takes a parcel from newRequestParcel with the
 * interface token already written, appends its arguments in a fixed order and sends them through
 * transactVoid under a fixed code. The receiving side must use the same codes and read in the same
 * order.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ClearcutServiceProxy extends RemoteProxy implements ClearcutService {

    ClearcutServiceProxy(IBinder remote) {
        super(remote, ClearcutServiceStub.DESCRIPTOR);
    }

    //region IClearcut Interface Calls

    @Override
    public final void setLogLevel(int level) throws RemoteException {
        Parcel request = newRequestParcel();
        request.writeInt(level);
        // Each method uses its own code, from 2 through 8, and any change must match the receiving
        // side.
        transactVoid(7, request);
    }

    @Override
    public final void flush() throws RemoteException {
        transactVoid(3, newRequestParcel());
    }

    @Override
    public final void setEventLimit(int limit) throws RemoteException {
        Parcel request = newRequestParcel();
        request.writeInt(limit);
        transactVoid(6, request);
    }

    @Override
    public final void logEvent(LogEventData data, String logSource) throws RemoteException {
        Parcel request = newRequestParcel();
        // The event data goes across as a binder reference, or a null binder, rather than being
        // flattened into the parcel.
        ParcelUtils.writeStrongInterface(request, data);
        request.writeString(logSource);
        transactVoid(2, request);
    }

    @Override
    public final void logEventWithExtra(LogEventData data, String logSource, String parameters) throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelUtils.writeStrongInterface(request, data);
        request.writeString(logSource);
        // parameters is written after logSource, so the receiver must read the two strings in that
        // order.
        request.writeString(parameters);
        transactVoid(8, request);
    }

    @Override
    public final void logBytes(byte[] data) throws RemoteException {
        Parcel request = newRequestParcel();
        request.writeByteArray(data);
        transactVoid(5, request);
    }

    @Override
    public final void logIntArray(int[] data) throws RemoteException {
        Parcel request = newRequestParcel();
        request.writeIntArray(data);
        transactVoid(4, request);
    }
    //endregion

}
