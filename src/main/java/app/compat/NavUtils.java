/*
 * Static helpers for Up navigation and for rebuilding remote-input specs. Parent lookup goes
 * through getParentActivityName, which reads the manifest ActivityInfo: first the platform
 * parentActivityName, then the "android.support.PARENT_ACTIVITY" meta-data. The intent builders
 * call it twice. The first call, on the child, finds the parent. The second, on the parent,
 * decides whether the parent is a root, in which case a main-activity intent is made instead of a
 * plain component intent. fromBundles converts bundles back into RemoteInputSpec objects.
 */
package app.compat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class NavUtils {
    public static final Object LOCK = new Object();

    /**
     * A null array yields null; otherwise each element must be non-null, and the result keeps the
     * same length and order.
     */
    public static RemoteInputSpec[] fromBundles(Bundle[] bundleArr) {
        if (bundleArr == null) {
            return null;
        }
        RemoteInputSpec[] remoteInputSpecArr = new RemoteInputSpec[bundleArr.length];
        for (int i = 0; i < bundleArr.length; i++) {
            Bundle bundle = bundleArr[i];
            ArrayList<String> stringArrayList = bundle.getStringArrayList("allowedDataTypes");
            // Copying into a set drops duplicate data types; a missing list gives an empty set.
            HashSet hashSet = new HashSet();
            if (stringArrayList != null) {
                for (String str : stringArrayList) {
                    hashSet.add(str);
                }
            }
            // Reads resultKey, label, choices, allowFreeFormInput and extras; the fifth argument
            // is always 0.
            remoteInputSpecArr[i] = new RemoteInputSpec(bundle.getString("resultKey"), bundle.getCharSequence("label"), bundle.getCharSequenceArray("choices"), bundle.getBoolean("allowFreeFormInput"), 0, bundle.getBundle("extras"), hashSet);
        }
        return remoteInputSpecArr;
    }

    public static Intent getParentActivityIntent(Activity activity) {
        // The platform answer is preferred; the manifest lookup runs only when it returns null.
        Intent parentActivityIntent = activity.getParentActivityIntent();
        if (parentActivityIntent != null) {
            return parentActivityIntent;
        }
        try {
            String parentActivityName = getParentActivityName(activity, activity.getComponentName());
            if (parentActivityName == null) {
                return null;
            }
            ComponentName componentName = new ComponentName(activity, parentActivityName);
            try {
                // A parent with no parent of its own gets Intent.makeMainActivity, one that has a
                // parent gets an explicit component intent, and a missing parent entry yields
                // null.
                return getParentActivityName(activity, componentName) == null ? Intent.makeMainActivity(componentName) : new Intent().setComponent(componentName);
            } catch (PackageManager.NameNotFoundException unused) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to find the calling activity's own entry is rethrown unchecked as
            // IllegalArgumentException, unlike a missing parent, which gives null.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Same as the activity variant but for any component: the parent's package is taken from
     * componentName, and NameNotFoundException propagates to the caller.
     */
    public static Intent getParentIntent(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentActivityName = getParentActivityName(context, componentName);
        if (parentActivityName == null) {
            return null;
        }
        ComponentName componentName2 = new ComponentName(componentName.getPackageName(), parentActivityName);
        return getParentActivityName(context, componentName2) == null ? Intent.makeMainActivity(componentName2) : new Intent().setComponent(componentName2);
    }

    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        int i = Build.VERSION.SDK_INT;
        // The query flags differ for SDK 29 and above, SDK 24 to 28, and older releases.
        ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, i >= 29 ? 269222528 : i >= 24 ? 787072 : 640);
        String str = activityInfo.parentActivityName;
        if (str != null) {
            return str;
        }
        Bundle bundle = activityInfo.metaData;
        if (bundle == null) {
            return null;
        }
        String string = bundle.getString("android.support.PARENT_ACTIVITY");
        if (string == null) {
            return null;
        }
        // A leading dot marks a name relative to the app's package, so ".Home" in package "a.b"
        // becomes "a.b.Home"; other names are returned unchanged.
        if (string.charAt(0) != '.') {
            return string;
        }
        return context.getPackageName() + string;
    }
}
