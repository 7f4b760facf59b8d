/*
 * Immutable ID3 COMM frame holding a language, a description and the comment text. Equality and
 * hashing use all three strings, with hashing counting a null string as 0. writeToParcel and the
 * Parcel constructor move the three strings in the same order.
 */
package metadata.id3;

import mediautil.DrmConstants;

import android.os.Parcel;
import android.os.Parcelable;

public final class Id3CommentFrame extends Id3Frame {

    public static final Parcelable.Creator<Id3CommentFrame> CREATOR = new parcelable.FrameCreator(5);
    public final String language;
    public final String description;
    public final String text;

    public Id3CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            if (Id3CommentFrame.class == cls) {
                Id3CommentFrame id3CommentFrame = (Id3CommentFrame) obj;
                // Description is compared first, but the order only changes where the check
                // short-circuits; all three strings must match.
                same = DrmConstants.areEqual(this.description, id3CommentFrame.description) && DrmConstants.areEqual(this.language, id3CommentFrame.language) && DrmConstants.areEqual(this.text, id3CommentFrame.text);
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
        String lang = this.language;
        // Same 527/31 scheme as the other frames; with all three fields null the result is
        // 527*31*31 = 506447.
        int result = (527 + (lang != null ? lang.hashCode() : 0)) * 31;
        String desc = this.description;
        int result2 = (result + (desc != null ? desc.hashCode() : 0)) * 31;
        String body = this.text;
        return result2 + (body != null ? body.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The comment text itself is left out of toString.
        return this.id + ": language=" + this.language + ", description=" + this.description;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Write order language, description, text must match the reads in the Parcel constructor.
        parcel.writeString(this.language);
        parcel.writeString(this.description);
        parcel.writeString(this.text);
    }

    public Id3CommentFrame(Parcel parcel) {
        super("COMM");
        String readLanguage = parcel.readString();
        int i = DrmConstants.sdkInt;
        this.language = readLanguage;
        this.description = parcel.readString();
        this.text = parcel.readString();
    }
}
