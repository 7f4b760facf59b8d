/*
 * Binder holding a reference to its NotificationService, so whoever receives this binder can reach
 * that service object.
 */
package app.notification;

import android.os.Binder;

import com.alterel.junk.cleaner.dradavo.notify.NotificationService;

public final class NotificationBinder extends Binder {
    public final NotificationService this$0;

    public NotificationBinder(NotificationService notificationService) {
        this.this$0 = notificationService;
    }
}
