// Small working replacement for the chat kit's parcel helpers (not served): null-safe reads and writes of strings, numbers and parcelables.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

/** Each value is written behind a presence flag (1 present, 0 null), so nulls survive the round trip. */
public class ParcelUtils {
    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) out.writeString(value);
    }

    public static void writeToParcel(Parcel out, Long value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) out.writeLong(value);
    }

    public static void writeToParcel(Parcel out, Integer value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) out.writeInt(value);
    }

    public static <T extends Parcelable> void writeToParcel(Parcel out, T value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) out.writeParcelable(value, 0);
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readString() : null;
    }

    public static Long readLongFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readLong() : null;
    }

    public static Integer readIntFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readInt() : null;
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> type) {
        return in.readInt() == 1 ? type.cast(in.readParcelable(type.getClassLoader())) : null;
    }
}
