/*
 * Saved view state that adds an expanded flag and a position to the parent state. writeToParcel
 * writes the flag as 1 or 0 and then the position, and the Parcel constructor reads them back in
 * that same order after the parent part.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.view.BaseSavedState;

public final class SavedState extends BaseSavedState {
    /**
     * Kind 0 of StateCreator rebuilds this class through the Parcel constructor.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator(0);
    public boolean expanded;
    public int position;

    public SavedState(Parcel parcel) {
        super(parcel, (ClassLoader) null);
        this.expanded = parcel.readInt() != 0;
        this.position = parcel.readInt();
    }

    @Override // app.view.BaseSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.expanded ? 1 : 0);
        parcel.writeInt(this.position);
    }

    /**
     * Used when saving: the flag and position keep their defaults of false and 0 until the caller
     * sets them.
     */
    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
