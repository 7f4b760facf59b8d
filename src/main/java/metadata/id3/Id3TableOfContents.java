/*
 * Immutable ID3 CTOC frame: an element id, root and ordered flags, the ids of child elements, and
 * nested frames. Equality compares all five fields, using array contents, while hashing uses only
 * the two flags and the element id. Parceling writes the id, each flag as one byte, the child id
 * array, then a count and each sub-frame as a Parcelable, and the Parcel constructor reads them
 * back in that same order.
 */
package metadata.id3;

import mediautil.DrmConstants;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class Id3TableOfContents extends Id3Frame {
    public static final Parcelable.Creator<Id3TableOfContents> CREATOR = new parcelable.FrameCreator(4);
    public final String elementId;
    public final boolean isRoot;
    public final boolean isOrdered;
    public final String[] childElementIds;
    public final Id3Frame[] subFrames;

    public Id3TableOfContents(String elementId, boolean isRoot, boolean isOrdered, String[] childElementIds, Id3Frame[] subFrames) {
        super("CTOC");
        this.elementId = elementId;
        this.isRoot = isRoot;
        this.isOrdered = isOrdered;
        this.childElementIds = childElementIds;
        this.subFrames = subFrames;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            if (Id3TableOfContents.class == cls) {
                Id3TableOfContents id3TableOfContents = (Id3TableOfContents) obj;
                // Both arrays compare by contents, and each Id3Frame's own equals decides whether
                // sub-frames match.
                same = this.isRoot == id3TableOfContents.isRoot && this.isOrdered == id3TableOfContents.isOrdered && DrmConstants.areEqual(this.elementId, id3TableOfContents.elementId) && Arrays.equals(this.childElementIds, id3TableOfContents.childElementIds) && Arrays.equals(this.subFrames, id3TableOfContents.subFrames);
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
        // Each flag counts as 1 or 0; for example a root, ordered frame with a null id gives
        // ((1+527)*31 + 1)*31 = 507439.
        int i = ((((this.isRoot ? 1 : 0) + 527) * 31) + (this.isOrdered ? 1 : 0)) * 31;
        String element = this.elementId;
        return i + (element != null ? element.hashCode() : 0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.elementId);
        // Booleans go out as single bytes, 1 or 0.
        parcel.writeByte(this.isRoot ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isOrdered ? (byte) 1 : (byte) 0);
        // writeStringArray stores the length as well, so createStringArray can rebuild the array
        // below.
        parcel.writeStringArray(this.childElementIds);
        Id3Frame[] frames = this.subFrames;
        // The count goes first so the reader knows how many parcelables to read.
        parcel.writeInt(frames.length);
        for (Id3Frame id3Frame : frames) {
            parcel.writeParcelable(id3Frame, 0);
        }
    }

    public Id3TableOfContents(Parcel parcel) {
        super("CTOC");
        String readElementId = parcel.readString();
        int sdkInt = DrmConstants.sdkInt;
        this.elementId = readElementId;
        // Any non-zero byte reads back as true.
        this.isRoot = parcel.readByte() != 0;
        this.isOrdered = parcel.readByte() != 0;
        this.childElementIds = parcel.createStringArray();
        int count = parcel.readInt();
        this.subFrames = new Id3Frame[count];
        for (int i = 0; i < count; i++) {
            // Id3Frame's class loader resolves each sub-frame class recorded by writeParcelable.
            this.subFrames[i] = (Id3Frame) parcel.readParcelable(Id3Frame.class.getClassLoader());
        }
    }
}
