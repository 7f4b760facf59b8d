/*
 * ID3 frame whose id is supplied by the caller, carrying an opaque byte payload. Equality and
 * hashing use the id and the contents of the bytes. Parceling writes the id before the bytes so
 * that the Parcel constructor can hand the id to the superclass first.
 */
package metadata.id3;

import mediautil.DrmConstants;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import helpers.ExceptionLogger;

public final class Id3PrivateFrame extends Id3Frame {
    public static final Parcelable.Creator<Id3PrivateFrame> CREATOR = new parcelable.FrameCreator(2);
    public final byte[] privateData;

    public Id3PrivateFrame(String id, byte[] privateData) {
        super(id);
        this.privateData = privateData;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            if (Id3PrivateFrame.class == cls) {
                Id3PrivateFrame id3PrivateFrame = (Id3PrivateFrame) obj;
                // Unlike the fixed-id frames, the id is compared because it varies per instance; a
                // null id throws here.
                same = this.id.equals(id3PrivateFrame.id) && Arrays.equals(this.privateData, id3PrivateFrame.privateData);
            } else {
                same = false;
            }
        } else {
            same = false;
        }
        return same;
    }

    @Override
    public final int hashCode() {
        // The content hash of privateData is added to the value combineHash derives from 527, 31
        // and the id.
        return Arrays.hashCode(this.privateData) + ExceptionLogger.combineHash(527, 31, this.id);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeByteArray(this.privateData);
    }

    public Id3PrivateFrame(Parcel parcel) {
        // The id has to be read first because the super call must run before any other statement.
        super(parcel.readString());
        int i = DrmConstants.sdkInt;
        this.privateData = parcel.createByteArray();
    }
}
