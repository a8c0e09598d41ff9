/*
 * Tests the client side of the logging service's binder interface under Robolectric. A proxy from
 * ClearcutServiceStub.asInterface must carry each of the seven calls to ClearcutServiceStandIn,
 * and asInterface must give null or the local object. A stub with another descriptor must refuse
 * the call, an exception written on the reply must be rethrown, and ParcelUtils must write what
 * the reads here expect, in the same order.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearcutServiceTest {

    /** A local implementation of the service. */
    private static final class LocalService extends ClearcutServiceStub {
        /**
         * The methods are empty because only the object's identity matters, for the
         * local-implementation check.
         */
        @Override public void setLogLevel(int level) {}
        @Override public void flush() {}
        @Override public void setEventLimit(int limit) {}
        @Override public void logEvent(LogEventData data, String message) {}
        @Override public void logEventWithExtra(LogEventData data, String message, String extra) {}
        @Override public void logBytes(byte[] data) {}
        @Override public void logIntArray(int[] data) {}
    }

    /** Records the write flags it was written with. */
    private static final class FlagsParcelable implements Parcelable {
        /**
         * -1 means writeToParcel was never called; each call overwrites it with the flags passed
         * in.
         */
        int flags = -1;

        @Override public int describeContents() { return 0; }

        @Override public void writeToParcel(Parcel dest, int flags) {
            this.flags = flags;
            dest.writeInt(flags);
        }
    }

    @Test
    public void proxyDeliversAllSevenCallsToTheService() throws Exception {
        ClearcutServiceStandIn standIn = new ClearcutServiceStandIn();
        IBinder eventBinder = new Binder();
        // LogEventData adds no method to IInterface, so a lambda supplies asBinder; the test
        // expects the very same binder object to arrive on the other side.
        LogEventData data = () -> eventBinder;

        ClearcutService service = ClearcutServiceStub.asInterface(standIn);
        // The proxy type shows that asInterface took the remote path instead of returning the
        // binder itself.
        assertTrue(service instanceof ClearcutServiceProxy);
        service.setLogLevel(3);
        service.setEventLimit(40);
        service.flush();
        service.logEvent(data, "source-a");
        // A null data object must arrive as a null binder in the second event.
        service.logEventWithExtra(null, "source-b", "extra-b");
        service.logBytes(new byte[] {1, 2, 3});
        service.logIntArray(new int[] {7, 8});

        assertEquals(java.util.List.of(3), standIn.levels);
        assertEquals(java.util.List.of(40), standIn.limits);
        assertEquals(1, standIn.flushes);
        assertEquals(2, standIn.events.size());
        assertSame(eventBinder, standIn.events.get(0).data);
        assertEquals("source-a", standIn.events.get(0).logSource);
        assertNull(standIn.events.get(0).extra);
        assertNull(standIn.events.get(1).data);
        assertEquals("source-b", standIn.events.get(1).logSource);
        assertEquals("extra-b", standIn.events.get(1).extra);
        assertArrayEquals(new byte[] {1, 2, 3}, standIn.bytes.get(0));
        assertArrayEquals(new int[] {7, 8}, standIn.ints.get(0));
    }

    @Test
    public void asInterfaceGivesNullOrTheLocalImplementation() {
        // asInterface of null gives null rather than a proxy.
        assertNull(ClearcutServiceStub.asInterface(null));
        LocalService local = new LocalService();
        assertSame(local, ClearcutServiceStub.asInterface(local));
    }

    @Test
    public void callToAServiceOfAnotherDescriptorIsRefused() {
        BinderStub other = new BinderStub("some.other.Interface") {
        };

        // The test expects the call, not asInterface, to throw SecurityException.
        assertThrows(SecurityException.class, () -> ClearcutServiceStub.asInterface(other).setLogLevel(3));
    }

    @Test
    public void exceptionWrittenOnTheReplyIsRethrown() {
        BinderStub failing = new BinderStub(ClearcutServiceStub.DESCRIPTOR) {
            @Override
            protected boolean dispatchTransaction(int method, Parcel data, Parcel reply, int flags) {
                // The stub answers with an exception on the reply instead of a result, and the
                // proxy must rethrow one of the same type with the same message.
                reply.writeException(new IllegalStateException("refused"));
                return true;
            }
        };

        IllegalStateException thrown = assertThrows(IllegalStateException.class,
                () -> ClearcutServiceStub.asInterface(failing).flush());
        assertEquals("refused", thrown.getMessage());
    }

    @Test
    public void parcelUtilsWritesPresenceFlagsAndValues() {
        Parcel parcel = Parcel.obtain();
        ParcelUtils.writeBoolean(parcel, true);
        ParcelUtils.writeBoolean(parcel, false);
        ParcelUtils.writeParcelable(parcel, null);
        ParcelUtils.writeParcelable(parcel, new Point(4, 5));
        FlagsParcelable returned = new FlagsParcelable();
        FlagsParcelable plain = new FlagsParcelable();
        ParcelUtils.writeParcelable(parcel, returned);
        ParcelUtils.writeNullableParcelable(parcel, plain);
        ParcelUtils.writeNullableParcelable(parcel, null);
        ParcelUtils.writeStrongInterface(parcel, null);
        // A Parcel is one flat sequence, so the reads must follow the order of the writes, after
        // rewinding to position 0.
        parcel.setDataPosition(0);

        assertTrue(ParcelUtils.readBoolean(parcel));
        assertFalse(ParcelUtils.readBoolean(parcel));
        // The null parcelable was written as a presence flag of 0 and reads back as null.
        assertNull(ParcelUtils.readParcelable(parcel, Point.CREATOR));
        assertEquals(new Point(4, 5), ParcelUtils.readParcelable(parcel, Point.CREATOR));
        // writeParcelable passes PARCELABLE_WRITE_RETURN_VALUE to writeToParcel, while
        // writeNullableParcelable passes 0.
        assertEquals(Parcelable.PARCELABLE_WRITE_RETURN_VALUE, returned.flags);
        assertEquals(0, plain.flags);
        // The raw ints left are presence 1 and flags 1 for returned, presence 1 and flags 0 for
        // plain, then 0 for the null nullable parcelable.
        assertEquals(1, parcel.readInt());
        assertEquals(1, parcel.readInt());
        assertEquals(1, parcel.readInt());
        assertEquals(0, parcel.readInt());
        assertEquals(0, parcel.readInt());
        // A null interface is written as a null binder.
        assertNull(parcel.readStrongBinder());
        parcel.recycle();
    }
}
