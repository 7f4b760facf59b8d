/*
 * Dismisses the rate dialog shown over the DeviceInfoScanFragment and then decides where the user
 * goes next. A global flag and the AppUtils banner and promo checks choose between the main
 * screen, a wallpaper guide activity, or a VIP activity followed by a launched navigation
 * coroutine. The body never suspends, so a single invokeSuspend call does all of it.
 */
package app.device.battery;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;

import app.dialogs.RateDialogFragment;
import app.navigation.NavigationHelper;
import app.util.AppUtils;
import app.util.AppUtilsKt;

import com.alterel.junk.cleaner.dradavo.App;
import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoScanFragment;
import com.alterel.junk.cleaner.dradavo.vip.VipActivity;
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity;
import com.facebook.appevents.AppEventsSettings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * create passes the same dialog and fragment into each new instance, and invoke casts its two
 * arguments and runs the fresh instance with Unit.
 */
public final class ScanResultFlow extends SuspendLambda implements Function2<Object, Object, Object> {

   public final RateDialogFragment scanController;
   public final DeviceInfoScanFragment scanFragment;

   public ScanResultFlow(Continuation continuation, RateDialogFragment scanController, DeviceInfoScanFragment scanFragment) {
      super(2, continuation);
      this.scanController = scanController;
      this.scanFragment = scanFragment;
   }

   @Override
   public final Continuation create(Object context, Continuation completion) {
      return new ScanResultFlow(completion, scanController, scanFragment);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((ScanResultFlow) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // The dialog is closed before any routing, on every path that gets past throwOnFailure.
      scanController.dismissSafely();
      DeviceInfoScanFragment fragment = scanFragment;
      // When promoDisabled is set, only the home screen is targeted. Otherwise the
      // banner takes priority over the promo, and plain navigation is the fallback.
      if (!AppEventsSettings.promoDisabled) {
         boolean show = AppUtils.shouldShowBanner();
         NavController navController;
         if (show) {
            // This navigation does not depend on the fragment being attached to an activity; a
            // missing controller just skips it.
            navController = NavigationHelper.findNavController(fragment);
            if (navController != null) {
               AppUtilsKt.canNavigate(navController, R.id.mainFragment);
            }

            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
               App app = App.instance;
               // Reads the count, adds one and writes it back, so a stored count of 0 becomes 1
               // before the guide activity starts.
               AppEventsSettings.getPrefs().setAppOpenCount(AppEventsSettings.getPrefs().getAppOpenCount() + 1);
               fragment.startActivity(new Intent(activity, WalllPaperGuideActivity.class));
            }
         } else {
            // This check is reached only when the banner check is false.
            show = AppUtils.shouldShowPromo();
            if (show) {
               FragmentActivity activity = fragment.getActivity();
               if (activity != null) {
                  Intent intent = new Intent(activity, VipActivity.class);
                  // The extra is set to true before VipActivity starts; when getActivity returns
                  // null, neither the intent nor the coroutine below is created.
                  intent.putExtra("from_pop", true);
                  fragment.startActivity(intent);
                  // deviceInfoDelayedNavigation runs in the fragment's lifecycle scope with the
                  // default start, so it is scheduled right away and cancelled if that lifecycle
                  // is destroyed; this body returns without waiting.
                  BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeviceInfoDelayedNavigationKt.deviceInfoDelayedNavigation(fragment, (Continuation) continuation));
               }
            } else {
               navController = NavigationHelper.findNavController(fragment);
               if (navController != null) {
                  AppUtilsKt.canNavigate(navController, R.id.mainFragment);
               }
            }
         }
      } else {
         NavController navController = NavigationHelper.findNavController(fragment);
         if (navController != null) {
            AppUtilsKt.canNavigate(navController, R.id.mainFragment);
         }
      }

      // Returning Unit rather than the suspension marker completes the coroutine immediately.
      return Unit.INSTANCE;
   }
}
