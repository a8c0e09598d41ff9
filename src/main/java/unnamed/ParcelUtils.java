/*
 * Static helpers for one parcel layout: booleans as an int 0 or 1, nullable parcelables as an int
 * presence flag followed by the body, and interfaces as their binder. Each read must mirror its
 * matching write, or later fields are misread.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ParcelUtils {

    private ParcelUtils() {}

    /**
     * readArrayList passes this loader so elements of classes loaded alongside this one can be
     * rebuilt.
     */
    private static final ClassLoader classLoader = ParcelUtils.class.getClassLoader();

    public static ArrayList readArrayList(Parcel parcel) {
        return parcel.readArrayList(classLoader);
    }

    public static boolean readBoolean(Parcel parcel) {
        // Any nonzero int reads as true, not just the 1 that writeBoolean writes.
        return parcel.readInt() != 0;
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    // Writes the interface's binder, or null
    public static void writeStrongInterface(Parcel parcel,  IInterface iface) {
        if (iface == null) {
            parcel.writeStrongBinder(null);
        } else {
            parcel.writeStrongBinder(iface.asBinder());
        }
    }

    /**
     * Writes a presence flag followed by the parcelable, if any, with write flags 1.
     * @param parcel
     * @param value
     */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value, which
            // implementations that check it may use to release resources after writing.
            value.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // A 0 flag returns null without reading further; otherwise creator reads the body that
        // follows the 1.
        if (parcel.readInt() == 0) {
            return null;
        } else {
            return creator.createFromParcel(parcel);
        }
    }

    // Same as writeParcelable, but with write flags 0
    public static void writeNullableParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);

            value.writeToParcel(parcel, /* flags */ 0);
        }
    }
}
