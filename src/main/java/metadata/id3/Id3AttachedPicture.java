/*
 * Immutable ID3 APIC frame holding an embedded picture's MIME type, description, picture type and
 * raw bytes. It hands the picture type and bytes to a MetadataBuilder, compares and hashes by all
 * four fields, and is written to and rebuilt from a Parcel. The Parcel constructor reads the
 * fields in the same order that writeToParcel writes them.
 */
package metadata.id3;

import mediautil.DrmConstants;

import media.MetadataBuilder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class Id3AttachedPicture extends Id3Frame {
    public static final Parcelable.Creator<Id3AttachedPicture> CREATOR = new parcelable.FrameCreator(1);
    public final String mimeType;
    public final String description;
    public final int pictureType;
    public final byte[] pictureData;

    public Id3AttachedPicture(String mimeType, String description, int pictureType, byte[] pictureData) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }

    /**
     * Only the picture type and bytes reach the builder; the MIME type and description are not
     * passed on.
     */
    @Override
    public final void applyTo(MetadataBuilder metadataBuilder) {
        int pictureType = this.pictureType;
        byte[] pictureData = this.pictureData;
        metadataBuilder.setPicture(pictureType, pictureData);

    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null) {
            Class<?> cls = o.getClass();
            // Exact class match rather than instanceof, so equality only holds between two
            // Id3AttachedPicture instances.
            if (Id3AttachedPicture.class == cls) {
                Id3AttachedPicture id3AttachedPicture = (Id3AttachedPicture) o;
                // Picture bytes are compared with Arrays.equals, so two frames holding distinct
                // arrays with identical contents are equal.
                return this.pictureType == id3AttachedPicture.pictureType && DrmConstants.areEqual(this.mimeType, id3AttachedPicture.mimeType) && DrmConstants.areEqual(this.description, id3AttachedPicture.description) && Arrays.equals(this.pictureData, id3AttachedPicture.pictureData);
            }
        }

        return false;

    }

    @Override
    public final int hashCode() {
        // Hash starts at 527, which is 17*31, and folds each field in as hash*31 plus the field's
        // hash, with null strings counting as 0; the array content hash is added last, so it
        // agrees with equals.
        int i = (527 + this.pictureType) * 31;
        String mime = this.mimeType;
        int result = (i + (mime != null ? mime.hashCode() : 0)) * 31;
        String desc = this.description;
        return Arrays.hashCode(this.pictureData) + ((result + (desc != null ? desc.hashCode() : 0)) * 31);
    }

    @Override
    public String toString() {
        // The picture bytes and picture type are left out of the text.
        return this.id + ": mimeType=" + this.mimeType + ", description=" + this.description;
    }

    /**
     * Field order must match the Parcel constructor exactly: mimeType, description, pictureType,
     * then pictureData; the flags argument is not read.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.mimeType);
        parcel.writeString(this.description);
        parcel.writeInt(this.pictureType);
        parcel.writeByteArray(this.pictureData);
    }

    public Id3AttachedPicture(Parcel parcel) {
        super("APIC");
        String readMimeType = parcel.readString();
        int i = DrmConstants.sdkInt;
        this.mimeType = readMimeType;
        this.description = parcel.readString();
        this.pictureType = parcel.readInt();
        // createByteArray reads back the length and contents written by writeByteArray above.
        this.pictureData = parcel.createByteArray();
    }
}
