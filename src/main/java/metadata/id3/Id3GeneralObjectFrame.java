/*
 * Immutable ID3 GEOB frame carrying an embedded object: a MIME type, a file name, a description
 * and raw bytes. Equality compares the three strings and the byte contents, and hashing folds in
 * the same four fields with the 527/31 scheme. The object is parcelled as three strings followed
 * by a byte array and read back in that order.
 */
package metadata.id3;

import mediautil.DrmConstants;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class Id3GeneralObjectFrame extends Id3Frame {
    public static final Parcelable.Creator<Id3GeneralObjectFrame> CREATOR = new parcelable.FrameCreator(6);
    public final String mimeType;
    public final String filename;
    public final String description;
    public final byte[] data;

    public Id3GeneralObjectFrame(String mimeType, String filename, String description, byte[] data) {
        super("GEOB");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            if (Id3GeneralObjectFrame.class == cls) {
                Id3GeneralObjectFrame id3GeneralObjectFrame = (Id3GeneralObjectFrame) obj;
                // Array contents, not references, decide whether the data fields match.
                same = DrmConstants.areEqual(this.mimeType, id3GeneralObjectFrame.mimeType) && DrmConstants.areEqual(this.filename, id3GeneralObjectFrame.filename) && DrmConstants.areEqual(this.description, id3GeneralObjectFrame.description) && Arrays.equals(this.data, id3GeneralObjectFrame.data);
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
        String mime = this.mimeType;
        int result = (527 + (mime != null ? mime.hashCode() : 0)) * 31;
        String file = this.filename;
        int result2 = (result + (file != null ? file.hashCode() : 0)) * 31;
        String desc = this.description;
        // The data array's content hash is added last, so frames that are equal under equals get
        // equal hashes.
        return Arrays.hashCode(this.data) + ((result2 + (desc != null ? desc.hashCode() : 0)) * 31);
    }

    @Override
    public String toString() {
        // toString leaves out the data bytes.
        return this.id + ": mimeType=" + this.mimeType + ", filename=" + this.filename + ", description=" + this.description;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Order mimeType, filename, description, data must stay in step with the Parcel
        // constructor.
        parcel.writeString(this.mimeType);
        parcel.writeString(this.filename);
        parcel.writeString(this.description);
        parcel.writeByteArray(this.data);
    }

    public Id3GeneralObjectFrame(Parcel parcel) {
        super("GEOB");
        String readMimeType = parcel.readString();
        int i = DrmConstants.sdkInt;
        this.mimeType = readMimeType;
        this.filename = parcel.readString();
        this.description = parcel.readString();
        // createByteArray restores the length and contents written by writeByteArray.
        this.data = parcel.createByteArray();
    }
}
