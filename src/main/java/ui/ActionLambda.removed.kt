// Moved aside from ActionLambda.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 8-8
import android.widget.ProgressBar
// ---- first commit lines 12-12
import com.bumptech.glide.d_2
// ---- first commit lines 63-132
                fragment.adapter.notifyDataSetChanged()
                Unit
            }
            1 -> {
                // The throwable is not used. Only b() is called.
                o as Throwable
                (captured as k9.h_2).b()
                Unit
            }
            2 -> {
                val projection = o as Y8.r_2
                val variance = projection.a
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.b
                    val asString = (type as? kotlin.jvm.internal.E_2)?.a(true) ?: type.toString()
                    // Ordinal 0 gives the bare type, 1 prefixes "in", 2 prefixes "out". For
                    // example, ordinal 2 with "String" gives "out String". A null variance gives
                    // "*".
                    when (variance.ordinal) {
                        0 -> asString
                        1 -> "in $asString"
                        2 -> "out $asString"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            3 -> {
                val builder = o as o9.a_2
                builder.a = emptyList()
                Unit
            }
            4 -> {
                val builder = o as o9.a_2
                // Adds "type" and "value" elements. The value descriptor wraps the captured class
                // in "kotlinx.serialization.Polymorphic<...>".
                o9.a_2.a(builder, "type", q9.l0_2.b)
                o9.a_2.a(
                    builder, "value", a.a_2.e(
                        "kotlinx.serialization.Polymorphic<" + ((captured as m9.e_2).a as kotlin.jvm.internal.e_2).b() + ">",
                        o9.j.b,
                        arrayOf<o9.g_2>(), o9.i_2.b
                    )
                )
                builder.a = emptyList()
                Unit
            }
            5 -> {
                val descriptor = captured as o9.h_2
                // d must be a valid index into both f and g. The result reads "name: h()".
                val d = (o as Number).toInt()
                "${descriptor.f[d]}: ${descriptor.g[d].h()}"
            }
            6 -> {
                val builder = o as o9.a_2
                builder.a = emptyList()
                Unit
            }
            7 -> {
                val descriptor = captured as app.serialization.internal.Y_2
                val d = (o as Number).toInt()
                "${descriptor.e[d]}: ${descriptor.g(d).h()}"
            }
            8 -> {
                val builder = o as o9.a_2
                val tripleSerializer = captured as q9.n0_2
                o9.a_2.a(builder, "first", tripleSerializer.a_5.descriptor)
                o9.a_2.a(builder, "second", tripleSerializer.b.descriptor)
                o9.a_2.a(builder, "third", tripleSerializer.c.descriptor)
// ---- first commit lines 157-177
                Unit
            }
            10 -> {
                val d = (o as Number).toInt()
                val binding = captured as ProgressBinding
                (binding.progressText as TextView).text = "$d" + "%"
                (binding.progressBar as ProgressBar).progress = d
                Unit
            }
            11 -> {
                val node = o as r9.j
                val encoder = captured as s9.m_2
                // The key comes from F8.h_2.b0(encoder.a) and must be a String, or the cast
                // throws.
                encoder.O(F8.h_2.b0(encoder.a) as String, node)
                Unit
            }
            12 -> {
                val obj = o as r9.j
                val ref = captured as kotlin.jvm.internal.z_2
                ref.b = obj
// ---- first commit lines 184-189
            14 -> {
                o as IOException
                v9.b_2.a
                (captured as w9.f_2).m = true
                Unit
            }
