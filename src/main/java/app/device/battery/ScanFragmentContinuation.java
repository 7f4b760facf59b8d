/*
 * Holds resume state for DeviceInfoScanFragment.runScanSequence. invokeSuspend stores the incoming
 * result, flags the label and re-enters runScanSequence with this same object.
 */
package app.device.battery;

import com.alterel.junk.cleaner.dradavo.device.DeviceInfoScanFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanFragmentContinuation extends ContinuationImpl {

   public DeviceInfoScanFragment savedFragment;
   public Object result;
   public int label;
   /**
    * The fragment whose runScanSequence is re-entered; it is fixed at construction, unlike the
    * mutable state fields above.
    */
   public final DeviceInfoScanFragment fragment;

   public ScanFragmentContinuation(DeviceInfoScanFragment fragment, Continuation continuation) {
      super(continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit flags the state machine as being resumed
      this.label |= Integer.MIN_VALUE;
      return fragment.runScanSequence(this);
   }
}
