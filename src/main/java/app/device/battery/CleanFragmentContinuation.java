/*
 * Holds resume state for DeviceCleanFragment.openResultPage. When resumed, it records the result,
 * flags the label and calls openResultPage again with itself.
 */
package app.device.battery;

import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CleanFragmentContinuation extends ContinuationImpl {

   public DeviceCleanFragment savedFragment;
   public Object result;
   /**
    * This is the state-machine position; invokeSuspend only sets its sign bit.
    */
   public int label;
   public final DeviceCleanFragment fragment;

   public CleanFragmentContinuation(DeviceCleanFragment fragment, Continuation continuation) {
      super(continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit flags the state machine as being resumed
      this.label |= Integer.MIN_VALUE;
      return fragment.openResultPage(this);
   }
}
