/*
 * Permission helpers that account for POST_NOTIFICATIONS not existing before SDK 33.
 * requestPermissions validates the names and finds entries of that permission on older releases.
 * It then lets a PermissionRequestValidator check the request code and hands the request to
 * PermissionLegacy. shouldShowRequestPermissionRationale picks an implementation by SDK level.
 */
package app.compat;

import android.os.Build;
import android.text.TextUtils;

import consent.ConsentMappings;

import core.ContextCompat;

import java.util.Arrays;
import java.util.HashSet;

public abstract class PermissionCompat extends ContextCompat {
    public static void requestPermissions(androidx.activity.o_2 activity, String[] strArr, int i) {
        String[] strArr2;
        HashSet hashSet = new HashSet();
        int i2 = 0;
        for (int i3 = 0; i3 < strArr.length; i3++) {
            // Null or empty names raise IllegalArgumentException, with the whole array in the
            // message.
            if (TextUtils.isEmpty(strArr[i3])) {
                throw new IllegalArgumentException(ConsentMappings.appendAndGet(new StringBuilder("Permission request for permissions "), Arrays.toString(strArr), " must not contain null or empty values"));
            }
            // Indexes rather than names are recorded, so repeated entries each count toward size.
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(strArr[i3], "android.permission.POST_NOTIFICATIONS")) {
                hashSet.add(Integer.valueOf(i3));
            }
        }
        int size = hashSet.size();
        if (size <= 0) {
            strArr2 = strArr;
        } else {
            // If every requested name is POST_NOTIFICATIONS on a pre-33 device, nothing is
            // requested at all.
            if (size == strArr.length) {
                return;
            }
            strArr2 = new String[strArr.length - size];
            int i4 = 0;
            while (i2 < strArr.length) {
                if (!hashSet.contains(Integer.valueOf(i2))) {
                    strArr2[i4] = strArr[i2];
                    i4++;
                }
                i2++;
            }
        }
        // An activity implementing PermissionRequestValidator checks the request code before the
        // request goes out.
        if (activity instanceof PermissionRequestValidator) {
            ((PermissionRequestValidator) activity).validateRequestPermissionsRequestCode(i);
        }
        PermissionLegacy.requestPermissions(activity, strArr, i);
    }

    public static boolean shouldShowRequestPermissionRationale(androidx.fragment.app.D_2 activity, String str) {
        int i = Build.VERSION.SDK_INT;
        // Before SDK 33 the rationale for POST_NOTIFICATIONS is always false.
        if (i < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", str)) {
            return false;
        }
        // SDK 32 and above use PermissionApi32, SDK 31 uses TimeoutTask, and older releases use
        // PermissionLegacy.
        return i >= 32 ? PermissionApi32.shouldShowRationale(activity, str) : i == 31 ? TimeoutTask.shouldShowRationale(activity, str) : PermissionLegacy.shouldShowRequestPermissionRationale(activity, str);
    }
}
