package app.largefiles;

import com.facebook.appevents.AppEventsSettings;
import androidx.navigation.NavController;

import com.alterel.junk.cleaner.dradavo.App;
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment;

import app.navigation.NavigationHelper;
import app.util.AppUtilsKt;
import app.util.BatteryDataStore;

/**
 * Records when the scan finished, then picks a destination by whether a scan was started.
 */
public final class ScanCompleteCoroutine extends K8.h_2 implements R8.p_2 {
    public final LargeFilesScanFragment this$0;

    public ScanCompleteCoroutine(LargeFilesScanFragment largeFilesScanFragment, I8.e_2 completion) {
        super(2, completion);
        this.this$0 = largeFilesScanFragment;
    }

    @Override
    public final I8.e_2 create(Object obj, I8.e_2 completion) {
        return new ScanCompleteCoroutine(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ScanCompleteCoroutine scanCompleteCoroutine = (ScanCompleteCoroutine) create((c9.D_2) obj, (I8.e_2) completion);
        E8.B_2 unit = E8.B_2.a;
        scanCompleteCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E8.a_2.f(result);
        LargeFilesScanFragment fragment = this.this$0;
        App app = App.instance;
        BatteryDataStore dataStore = AppEventsSettings.getPrefs();
        long currentTimeMillis = System.currentTimeMillis();
        // Write the current time through the delegated scan timestamp property
        Y8.o_2 property = BatteryDataStore.$$delegatedProperties[103];
        Long timestamp = currentTimeMillis;
        // The time is saved in wall-clock milliseconds before navigating, so both branches store
        // it.
        dataStore.lastJunkScanTimestamp$delegate.setValue(dataStore, property, timestamp);
        if (fragment.scanStarted) {
            NavController navControllerFindNavController = NavigationHelper.findNavController(fragment);
            if (navControllerFindNavController != null) {
                // Only this branch passes an argument, FROM = 1; the other passes none.
                Integer from = 1;
                AppUtilsKt.navigateSafely(navControllerFindNavController, 2131363714, O1.a_2.b(new E8.j("FROM", from)), 12);
            }
        } else {
            NavController navControllerFindNavController2 = NavigationHelper.findNavController(fragment);
            if (navControllerFindNavController2 != null) {
                AppUtilsKt.navigateSafely(navControllerFindNavController2, 2131363715, null, 14);
            }
        }
        return E8.B_2.a;
    }
}
