/*
 * Declares the calls of a remote logging service; every method returns nothing and may throw
 * RemoteException, and ClearcutServiceProxy sends each one under its own transaction code.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ClearcutService extends IInterface {
    void setLogLevel(int level) throws RemoteException;
    void flush() throws RemoteException;
    void setEventLimit(int limit) throws RemoteException;
    void logEvent(LogEventData data, String message) throws RemoteException;
    void logEventWithExtra(LogEventData data, String message, String extra) throws RemoteException;
    void logBytes(byte[] data) throws RemoteException;
    void logIntArray(int[] data) throws RemoteException;
}
