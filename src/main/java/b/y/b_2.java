/*
 * Reads and writes fields of a Parcel in a sized, tagged layout. p opens a field by writing a size
 * placeholder and the field id, the typed write methods append the value, and a() later patches
 * that size. On reading, i(fieldId) walks those headers from j up to the end bound g, and the
 * typed read methods then take the value at the parcel's current position. b() makes a nested
 * instance over the rest of the current field and shares the same parcel.
 */
package b.y;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class b_2 extends a_2 {
    public final Parcel e;
    public final SparseIntArray d_4 = new SparseIntArray();
    public final int f;
    public final int g;
    public final String h;
    /**
     * Id of the field now open for writing; -1 means none is open, so a() does nothing.
     */
    public int i = -1;

    public b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new b.f.a_2<String, Method>(), new b.f.a_2<String, Method>(), new b.f.a_2<String, Class>());
    }

    public int j = 0;
    public int k = -1;

    @Override
    public boolean i(int fieldId) {
        while (j < g) {
            if (k == fieldId) return true;
            if (String.valueOf(k).compareTo(String.valueOf(fieldId)) > 0) return false;
            // Each header is a size int then an id int, and the size counts from the header start,
            // so adding it to j lands on the next header.
            e.setDataPosition(j);
            final int fieldSize = e.readInt();
            k = e.readInt();
            j += fieldSize;
        }
        return k == fieldId;
    }

    public b_2(Parcel parcel, int start, int end, String prefix, b.f.a_2<String, Method> readMethodCache, b.f.a_2<String, Method> writeMethodCache, b.f.a_2<String, Class> classCache) {
        super(readMethodCache, writeMethodCache, classCache);
        this.e = parcel;
        f = start;
        g = end;
        j = start;
        h = prefix;
    }

    @Override
    public a_2 b() {
        // The child ends at g when no field has been looked up yet, and otherwise at j, which
        // after i() is the start of the field that follows the found one.
        return new b_2(e, e.dataPosition(), j == f ? g : j, d.b.a.a.a_2.i(new StringBuilder(), h, "  "), a, b, c);
    }

    // Writes the size of the currently open field into its header.
    @Override
    public void a() {
        if (i < 0) return;
        final int startFieldPos = d_4.get(i);
        final int end = e.dataPosition();
        e.setDataPosition(startFieldPos);
        // The size includes the 8 header bytes: a field opened at 100 with one int payload ends at
        // 112, so 12 is stored.
        e.writeInt(end - startFieldPos);
        e.setDataPosition(end);
    }

    @Override
    public boolean f() {
        return e.readInt() != 0;
    }

    @Override
    public byte[] g() {
        final int len = e.readInt();
        if (len < 0) return null;
        final byte[] ret = new byte[len];
        e.readByteArray(ret);
        return ret;
    }

    @Override
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);

    }

    @Override
    public int j() {
        return e.readInt();
    }

    @Override
    public <T extends Parcelable> T l() {
        return e.readParcelable(b_2.class.getClassLoader());
    }

    @Override
    public String n() {
        return e.readString();
    }

    @Override
    public void p(int fieldId) {
        a();
        i = fieldId;
        d_4.put(fieldId, e.dataPosition());
        // placeholder for the field size, filled in by a()
        e.writeInt(0);
        e.writeInt(fieldId);
    }

    @Override
    public void q(boolean value) {
        e.writeInt(value ? 1 : 0);
    }

    @Override
    public void r(byte[] value) {
        if (value != null) {
            e.writeInt(value.length);
            e.writeByteArray(value);
        } else {
            e.writeInt(-1);
        }
    }

    @Override
    public void s(CharSequence value) {
        TextUtils.writeToParcel(value, e, 0);
    }

    @Override
    public void t(int value) {
        e.writeInt(value);
    }

    @Override
    public void u(Parcelable value) {
        e.writeParcelable(value, 0);
    }

    @Override
    public void v(String value) {
        e.writeString(value);
    }
}
