/*
 * Holds the data of one notification action: icon, title, intent, extras, remote inputs and flags.
 * The int-resource constructor turns a nonzero id into an IconCompat and delegates to the main
 * constructor. The main constructor derives iconResId from the icon and normalises the title and
 * extras.
 */
package app.compat;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import icons.IconCompatHelper;

public final class ActionCompat {
    public boolean allowGeneratedReplies;
    public final PendingIntent actionIntent;
    public final boolean contextual;
    public final boolean dataOnly;
    public final Bundle extras;
    public IconCompat icon;
    public int iconResId;
    public final RemoteInputSpec[] remoteInputs;
    public final int semanticAction;
    public final boolean showsUserInterface;
    public final CharSequence title;

    /**
     * A resource id of 0 means no icon, so null is passed on instead of building an IconCompat.
     */
    public ActionCompat(int i, CharSequence charSequence, PendingIntent pendingIntent, Bundle bundle, RemoteInputSpec[] remoteInputSpecArr, RemoteInputSpec[] remoteInputSpecArr2, boolean z, int i2, boolean z2, boolean z3, boolean z4) {
        this(i != 0 ? IconCompat.c(null, "", i) : null, charSequence, pendingIntent, bundle, remoteInputSpecArr, remoteInputSpecArr2, z, i2, z2, z3, z4);
    }

    public ActionCompat(IconCompat iconCompat, CharSequence charSequence, PendingIntent pendingIntent, Bundle bundle, RemoteInputSpec[] remoteInputSpecArr, RemoteInputSpec[] remoteInputSpecArr2, boolean z, int i, boolean z2, boolean z3, boolean z4) {
        this.allowGeneratedReplies = true;
        this.icon = iconCompat;
        if (iconCompat != null) {
            // A stored type of -1 is resolved from the payload b through IconCompatHelper.
            // iconResId is filled from d() only when the resolved type is 2, and otherwise stays
            // 0.
            int i2 = iconCompat.a;
            if ((i2 == -1 ? IconCompatHelper.getType(iconCompat.b) : i2) == 2) {
                this.iconResId = iconCompat.d();
            }
        }
        // TextLimiter.limit bounds the title before it is stored.
        this.title = TextLimiter.limit(charSequence);
        this.actionIntent = pendingIntent;
        // A null bundle becomes an empty one, so extras is never null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        this.extras = bundle;
        this.remoteInputs = remoteInputSpecArr;
        this.dataOnly = z;
        this.semanticAction = i;
        this.allowGeneratedReplies = z2;
        this.showsUserInterface = z3;
        this.contextual = z4;
    }
}
