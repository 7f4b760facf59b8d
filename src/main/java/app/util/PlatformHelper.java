/*
 * Thin static wrappers around platform calls for notification channels, widget pinning, receiver
 * registration and file-tree walking, each passing its arguments straight through with fixed
 * options.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;

public abstract class PlatformHelper {

    public static void silenceChannel(NotificationChannel c) {
        // A null sound and null attributes make the channel silent.
        c.setSound(null, null);
    }

    public static void disableVibration(NotificationChannel c) {
        c.enableVibration(false);
    }

    public static void showOnLockscreen(NotificationChannel c) {
        // Shows the full notification content on the lock screen.
        c.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void hideBadge(NotificationChannel c) {
        c.setShowBadge(false);
    }

    public static NotificationChannel createDefaultChannel(String name) {
        // The fixed id "cid_1001" means repeated calls refer to the same channel. Importance is
        // default here, while createChannel uses low.
        return new NotificationChannel("cid_1001", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void requestPinWidget(AppWidgetManager manager, ComponentName c, PendingIntent pi) {
        // Extras are null; pi is sent if the user accepts the pin.
        manager.requestPinAppWidget(c, null, pi);
    }

    public static Intent registerReceiverCompat(Context c, BroadcastReceiver r, IntentFilter f) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from the receiver.
        return c.registerReceiver(r, f, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void doNothing() {
    }

    public static void castToPath(Object obj) {
        // Serves only as a type check: any non-Path argument throws ClassCastException.
        Path path = (Path) obj;
    }

    public static void walkFiles(Path root, FileVisitor visitor) {
        try {
            Files.walkFileTree(root, visitor);
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException leave as they are, without being wrapped or
            // declared.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable escape; the RuntimeException return type
        // only exists so callers can write throw.
        throw (T) thrown;
    }
}
