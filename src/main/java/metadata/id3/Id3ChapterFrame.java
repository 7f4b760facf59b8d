/*
 * Immutable ID3 CHAP frame describing one chapter: an id, start and end offsets, start and end
 * times, and nested frames. Equality covers every field, including the sub-frame array element by
 * element, while the hash leaves the sub-frames out. Parceling writes the scalar fields, then a
 * count followed by each sub-frame as a Parcelable, and the Parcel constructor reads them back in
 * that order using Id3Frame's class loader.
 */
package metadata.id3;

import mediautil.DrmConstants;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class Id3ChapterFrame extends Id3Frame {
    public static final Parcelable.Creator<Id3ChapterFrame> CREATOR = new parcelable.FrameCreator(3);
    public final String chapterId;
    public final int startOffset;
    public final int endOffset;
    public final long startTime;
    public final long endTime;
    public final Id3Frame[] subFrames;

    public Id3ChapterFrame(String chapterId, int startOffset, int endOffset, long startTime, long endTime, Id3Frame[] subFrames) {
        super("CHAP");
        this.chapterId = chapterId;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.startTime = startTime;
        this.endTime = endTime;
        this.subFrames = subFrames;
    }

    /**
     * Returns 0, flagging no special objects such as file descriptors in the parcelled contents.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            if (Id3ChapterFrame.class == cls) {
                Id3ChapterFrame id3ChapterFrame = (Id3ChapterFrame) obj;
                // Arrays.equals on an Id3Frame[] calls each sub-frame's own equals in turn, so
                // nested frames compare by value.
                same = this.startOffset == id3ChapterFrame.startOffset && this.endOffset == id3ChapterFrame.endOffset && this.startTime == id3ChapterFrame.startTime && this.endTime == id3ChapterFrame.endTime && DrmConstants.areEqual(this.chapterId, id3ChapterFrame.chapterId) && Arrays.equals(this.subFrames, id3ChapterFrame.subFrames);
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
        // Times are cast to int, keeping only the low 32 bits; for example 4294967297L becomes 1.
        // Sub-frames are not hashed, which still keeps equal frames at equal hashes.
        int i = (((((((527 + this.startOffset) * 31) + this.endOffset) * 31) + ((int) this.startTime)) * 31) + ((int) this.endTime)) * 31;
        String chapter = this.chapterId;
        return i + (chapter != null ? chapter.hashCode() : 0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.chapterId);
        parcel.writeInt(this.startOffset);
        parcel.writeInt(this.endOffset);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        Id3Frame[] frames = this.subFrames;
        // The count goes first so the reader knows how many parcelables follow; a null subFrames
        // array throws NullPointerException here.
        parcel.writeInt(frames.length);
        for (Id3Frame id3Frame : frames) {
            // writeParcelable records each element's class name, so readParcelable can rebuild the
            // concrete Id3Frame subclass.
            parcel.writeParcelable(id3Frame, 0);
        }
    }

    public Id3ChapterFrame(Parcel parcel) {
        super("CHAP");
        String readChapterId = parcel.readString();
        int sdkInt = DrmConstants.sdkInt;
        this.chapterId = readChapterId;
        this.startOffset = parcel.readInt();
        this.endOffset = parcel.readInt();
        this.startTime = parcel.readLong();
        this.endTime = parcel.readLong();
        int count = parcel.readInt();
        // The array is sized from the stored count before it is filled, so the element count
        // always matches what was written.
        this.subFrames = new Id3Frame[count];
        for (int i = 0; i < count; i++) {
            // Id3Frame's class loader is used to resolve each sub-frame class named in the parcel.
            this.subFrames[i] = (Id3Frame) parcel.readParcelable(Id3Frame.class.getClassLoader());
        }
    }
}
