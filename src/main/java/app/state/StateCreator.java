/*
 * One Parcelable creator class serves many saved-state types. The kind number chosen at
 * construction selects which type createFromParcel rebuilds and which array type newArray
 * allocates. Kinds 0 to 11 each name a type, and any other value falls through to MediaPanelState.
 * The overload without a class loader follows the same table but passes null wherever a loader is
 * taken. Each branch reads the parcel in the order its type wrote it.
 */
package app.state;

import app.layout.LayoutState;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.z_2;
import androidx.recyclerview.widget.m0_2;
import androidx.viewpager.widget.i_2;

import app.notification.NotificationSender;

import app.animation.TimeoutTask;
import app.component.ComponentState;
import app.media2.MediaPanelState;
import app.media2.MediaViewState;
import app.panel.PanelState;
import app.scan.ScanMode;
import app.view.BaseSavedState;

public final class StateCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Selects the branch in all three switches, so the objects created and the arrays allocated
     * for one creator always match; SavedState.CREATOR uses 0.
     */
    public final int kind;

    public StateCreator(int i) {
        this.kind = i;
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                return new SavedState(parcel);
            case 1:
                return new ComponentState(parcel, classLoader);
            case 2:
                // From API 24, LayoutState reads all of its own fields in the class-loader
                // constructor. On older releases the single-argument constructor reads the parent
                // part, and this code then reads the two ints and the child parcelable in that
                // order.
                if (Build.VERSION.SDK_INT >= 24) {
                    return new LayoutState(parcel, classLoader);
                }
                LayoutState state = new LayoutState(parcel);
                state.firstValue = parcel.readInt();
                state.secondValue = parcel.readInt();
                state.childState = parcel.readParcelable(classLoader);
                return state;
            case 3:
                return new TimeoutTask(parcel, classLoader);
            case 4:
                return new PanelState(parcel, classLoader);
            case 5:
                // Kind 5 accepts only an absent parent state. A null parcelable returns the one
                // shared BaseSavedState.EMPTY_STATE instead of a new object, and any other value
                // throws IllegalStateException.
                if (parcel.readParcelable(classLoader) == null) {
                    return BaseSavedState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            case 6:
                return new ScanMode(parcel, classLoader);
            case 7:
                return new z_2(parcel, classLoader);
            case 8:
                return new m0_2(parcel, classLoader);
            case 9:
                return new i_2(parcel, classLoader);
            case 10:
                return new NotificationSender(parcel, classLoader);
            case 11:
                return new MediaViewState(parcel, classLoader);
            // Any kind outside 0 to 11, negative values included, lands here, so a wrong kind is
            // not rejected and instead reads the parcel as MediaPanelState.
            default:
                return new MediaPanelState(parcel, classLoader);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Array element types mirror the createFromParcel table; kind 5 allocates BaseSavedState
        // arrays because it hands back the shared EMPTY_STATE.
        switch (this.kind) {
            case 0:
                return new SavedState[i];
            case 1:
                return new ComponentState[i];
            case 2:
                return new LayoutState[i];
            case 3:
                return new TimeoutTask[i];
            case 4:
                return new PanelState[i];
            case 5:
                return new BaseSavedState[i];
            case 6:
                return new ScanMode[i];
            case 7:
                return new z_2[i];
            case 8:
                return new m0_2[i];
            case 9:
                return new i_2[i];
            case 10:
                return new NotificationSender[i];
            case 11:
                return new MediaViewState[i];
            default:
                return new MediaPanelState[i];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // This branches the same way as the class-loader overload, and every nested constructor
        // and readParcelable call here gets a null loader.
        switch (this.kind) {
            case 0:
                return new SavedState(parcel);
            case 1:
                return new ComponentState(parcel, (ClassLoader) null);
            case 2:
                if (Build.VERSION.SDK_INT >= 24) {
                    return new LayoutState(parcel, (ClassLoader) null);
                }
                // This is the pre-API-24 path again, with the same read order as the class-loader
                // overload: first value, second value, then the child state.
                LayoutState state = new LayoutState(parcel);
                state.firstValue = parcel.readInt();
                state.secondValue = parcel.readInt();
                state.childState = parcel.readParcelable(null);
                return state;
            case 3:
                return new TimeoutTask(parcel, (ClassLoader) null);
            case 4:
                return new PanelState(parcel, (ClassLoader) null);
            case 5:
                // The same rule holds: a non-null parent state throws rather than being dropped
                // silently.
                if (parcel.readParcelable(null) == null) {
                    return BaseSavedState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            case 6:
                return new ScanMode(parcel, (ClassLoader) null);
            case 7:
                return new z_2(parcel, (ClassLoader) null);
            case 8:
                return new m0_2(parcel, (ClassLoader) null);
            case 9:
                return new i_2(parcel, (ClassLoader) null);
            case 10:
                return new NotificationSender(parcel, (ClassLoader) null);
            case 11:
                return new MediaViewState(parcel, (ClassLoader) null);
            default:
                return new MediaPanelState(parcel, (ClassLoader) null);
        }
    }
}
