/*
 * Handles a battery button click as a one-shot coroutine body. It logs a click event, navigates
 * from the given DeviceInfoFragment to the battery result screen, and then logs a second event
 * chosen by whether the device is charging. The body has no suspension points, so it runs to
 * completion in a single invokeSuspend call.
 */
package app.device.battery;

import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoFragment;

import androidx.navigation.NavController;

import app.navigation.NavigationHelper;
import app.util.AnalyticsLogger;
import app.util.AppUtilsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BatteryButtonClick extends SuspendLambda implements Function2<Object, Object, Object> {

   public final DeviceInfoFragment fragment;

   public BatteryButtonClick(DeviceInfoFragment fragment, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object context, Continuation completion) {
      return new BatteryButtonClick(fragment, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Casts the scope and the continuation, builds a fresh instance through create and runs it
      // at once with Unit as the resume value.
      return ((BatteryButtonClick) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      AnalyticsLogger.logEvent2("BAT_BUTT_CLK");
      // When no controller is found, navigation is skipped, but the charging log below still runs.
      NavController navController = NavigationHelper.findNavController(fragment);
      if (navController != null) {
         AppUtilsKt.navigateSafely(navController, R.id.deviceBatteryInfoResultFragment, null);
      }

      if (BatteryUtils.INSTANCE.isCharging()) {
         AnalyticsLogger.logEvent2("BAT_CHARGE_PAGE_FIN_CLK");
      } else {
         AnalyticsLogger.logEvent2("BAT_UNCHARGE_PAGE_FIN_CLK");
      }

      return Unit.INSTANCE;
   }
}
