package app.largefiles

import A2.B5_2
import A2.C5_2
import A2.D5_2
import A2.L1_2
import A2.N1_2
import A2.V3_2
import A2.f5_2
import app.model.ValueHolder
import app.util.ValueFactory
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment
import com.alterel.junk.cleaner.dradavo.language.LanguageFragment
import com.alterel.junk.cleaner.dradavo.network.NetworkFragment
import com.alterel.junk.cleaner.dradavo.notify.NotifyClearFragment
import com.alterel.junk.cleaner.dradavo.notify.NotifyGuideFragment
import com.alterel.junk.cleaner.dradavo.notify.app.NotifyAppsFragment
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment
import com.alterel.junk.cleaner.dradavo.reminder.ReminderSettingFragment
import app.serialization.internal.W_2
import java.security.cert.X509Certificate

// Builds one of several values from the receiver; the type selects which one.
class ProviderFactory(val receiver: Any?, val type: Int) : () -> Any? {

    /**
     * These type numbers differ from BackPressCallback's. For example, type 0 builds a type 1
     * callback for LargeFilesScanFragment. Types 5, 7, 9, 11–13 and else return values other than
     * callbacks. A receiver of the wrong class throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (type) {
            0 -> BackPressCallback(receiver as LargeFilesScanFragment, 1)
            1 -> BackPressCallback(receiver as LanguageFragment, 2)
            2 -> BackPressCallback(receiver as NetworkFragment, 3)
            3 -> BackPressCallback(receiver as NotifyClearFragment, 5)
            4 -> BackPressCallback(receiver as NotifyGuideFragment, 6)
            5 -> {
                val serializer = receiver as m9.e_2
                val descriptor = a.a_2.e(
                    "kotlinx.serialization.Polymorphic", o9.c_2.b, arrayOf<o9.g_2>(),
                    k3.e_2(serializer, 4)
                )
                val context = serializer.a
                o9.b_2(descriptor, context)
            }
            6 -> BackPressCallback(receiver as NotifyAppsFragment, 7)
            7 -> {
                val descriptor = receiver as o9.h_2
                W_2.e(descriptor, descriptor.k)
            }
            8 -> BackPressCallback(receiver as BoostScannedFragment, 9)
            9 -> ValueFactory.create((receiver as ValueHolder).value)
            10 -> BackPressCallback(receiver as ReminderSettingFragment, 12)
            // Types 11–13 build an L1_2 from the receiver's field and cast its result. A result of
            // another type throws ClassCastException.
            11 -> {
                val source = (receiver as x2.b_2).f
                L1_2(B5_2.g, A2.a_2.D, source).a() as V3_2
            }
            12 -> {
                val source = (receiver as x2.c_2).d
                L1_2(C5_2.g, A2.a_2.E, source).a() as f5_2
            }
            13 -> {
                val source = (receiver as x2.d_2).d
                L1_2(D5_2.g, A2.a_2.F, source).a() as N1_2
            }
            else -> {
                // Throws NullPointerException when e is null. Each element is cast, so any element
                // that is not an X509Certificate throws ClassCastException.
                val handshake = (receiver as y9.j).e!!
                (handshake.a() as Iterable<*>).map { it as X509Certificate }
            }
        }
    }
}
