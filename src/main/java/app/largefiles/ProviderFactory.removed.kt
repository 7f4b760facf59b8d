// Moved aside from ProviderFactory.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 3-11
import A2.B5_2
import A2.C5_2
import A2.D5_2
import A2.L1_2
import A2.N1_2
import A2.V3_2
import A2.f5_2
import app.model.ValueHolder
import app.util.ValueFactory
// ---- first commit lines 20-21
import app.serialization.internal.W_2
import java.security.cert.X509Certificate
// ---- first commit lines 38-46
            5 -> {
                val serializer = receiver as m9.e_2
                val descriptor = a.a_2.e(
                    "kotlinx.serialization.Polymorphic", o9.c_2.b, arrayOf<o9.g_2>(),
                    k3.e_2(serializer, 4)
                )
                val context = serializer.a
                o9.b_2(descriptor, context)
            }
// ---- first commit lines 48-51
            7 -> {
                val descriptor = receiver as o9.h_2
                W_2.e(descriptor, descriptor.k)
            }
// ---- first commit lines 53-53
            9 -> ValueFactory.create((receiver as ValueHolder).value)
// ---- first commit lines 55-73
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
// ---- first commit lines 77-77
}
