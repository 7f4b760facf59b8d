/*
 * Applies a big-picture notification style onto the platform Notification.Builder held in a
 * LayoutBinding, using the binding's root as the Context. From SDK 31 the picture is passed as a
 * platform Icon. On older releases only an icon whose resolved type is 1 contributes, as a Bitmap.
 * The large icon is touched only when bigLargeIconSet is true, so an explicit null clears it while
 * an untouched field leaves the builder alone.
 */
package app.compat;

import app.ads.AbstractProvider;
import app.media2.LayoutBinding;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

import icons.IconCompatHelper;

public final class BigPictureStyleCompat extends AbstractProvider {
    public IconCompat bigLargeIcon;
    public boolean bigLargeIconSet;
    public IconCompat bigPicture;

    @Override
    public final void applyTo(LayoutBinding layoutBinding) {
        // The builder comes from the binding's cache field and the big content title is cleared.
        Notification.BigPictureStyle bigPictureStyleCompat = new Notification.BigPictureStyle((Notification.Builder) layoutBinding.cache).setBigContentTitle(null);
        IconCompat iconCompat = this.bigPicture;
        Context context = (Context) layoutBinding.root;
        if (iconCompat != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                PopupIntentFactory.setPictureIcon(bigPictureStyleCompat, IconCompatHelper.toIcon(iconCompat, context));
            } else {
                // Type -1 means the type is resolved from the payload b through IconCompatHelper;
                // any other resolved type leaves the picture unset on these releases.
                int i = iconCompat.a;
                if ((i == -1 ? IconCompatHelper.getType(iconCompat.b) : i) == 1) {
                    int i2 = iconCompat.a;
                    Bitmap bitmap;
                    if (i2 == -1) {
                        // With an unresolved type the payload is used only if it really is a
                        // Bitmap, otherwise null.
                        bitmap = iconCompat.b instanceof Bitmap ? (Bitmap) iconCompat.b : null;
                    } else if (i2 == 1) {
                        bitmap = (Bitmap) iconCompat.b;
                    } else if (i2 == 5) {
                        bitmap = IconCompat.a((Bitmap) iconCompat.b, true);
                    } else {
                        throw new IllegalStateException("called getBitmap() on " + iconCompat);
                    }
                    bigPictureStyleCompat.bigPicture(bitmap);
                }
            }
        }
        if (this.bigLargeIconSet) {
            IconCompat iconCompat2 = this.bigLargeIcon;
            // Null clears the large icon; the Bitmap cast selects that overload of bigLargeIcon.
            if (iconCompat2 == null) {
                bigPictureStyleCompat.bigLargeIcon((Bitmap) null);
            } else {
                LargeIconHelper.setLargeIcon(bigPictureStyleCompat, IconCompatHelper.toIcon(iconCompat2, context));
            }
        }
        // On SDK 31 and above the summary is hidden and its text cleared.
        if (Build.VERSION.SDK_INT >= 31) {
            PopupIntentFactory.setSummaryVisible(bigPictureStyleCompat, false);
            PopupIntentFactory.setSummaryText(bigPictureStyleCompat, null);
        }
    }

    @Override
    public final String getTemplate() {
        // Template name reported for this style.
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

    public BigPictureStyleCompat(int i) {
        super(i);
    }
}
