// Moved aside from DispatchRunnable.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 3-4
import T4.p_2
import T4.u_2
// ---- first commit lines 6-6
import android.content.Context
// ---- first commit lines 17-20
import p5.k_2
import p5.l_2
import r5.M_2
import refresh.LocaleRefresher
// ---- first commit lines 22-23
import util.ContextTask
import viewbinding.MeasureBinding
// ---- first commit lines 46-96
                LocaleRefresher.refreshNotificationBar(activity)
                LocaleRefresher.refreshWidgets(activity)
                LocaleRefresher.scheduleRefresh(activity, 0L)
                LocaleRefresher.refreshShortcuts(activity)
            }
            1 -> {
                Store.a(first as Int?, second as String?)
            }
            2 -> {
                val items = (first as k_2).b.m
                l_2.a(second as l_2, items)
            }
            3 -> {
                val period = first as M_2
                val icyHeaders = period.t
                val seekMap = second as u_2
                // When t is set, A gets a new p_2 instead of the given seek map.
                period.A = if (icyHeaders == null) seekMap else p_2(-9223372036854775807L)
                period.B = seekMap.durationUs
                // C is true only when H is false and the duration equals the same constant that is
                // passed to p_2. D then becomes 7, otherwise 1.
                val isDynamic = !period.H && seekMap.durationUs == -9223372036854775807L
                period.C = isDynamic
                period.D = if (isDynamic) 7 else 1
                period.i.s(period.B, seekMap.isSeekable, period.C)
                // l() runs only while x is false.
                if (!period.x) {
                    period.l()
                }
            }
            4 -> {
                val height = (second as MeasureBinding).measuredView.height
                (first as x_2).b = height
            }
            5 -> {
                u8.b_2.a(first as u8.b_2, second as Serializable?)
            }
            6 -> {
                w8.c_2.c(first as w8.c_2, second as String?)
            }
            else -> {
                // API 28 and up gets its handler from x0.h_2.a. Older versions use a plain
                // main-looper Handler.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    x0.h_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                val context = second as Context
                // Math.max(1000, 1) is always 1000, so the delay falls between 5000 and 5999 ms.
                handler.postDelayed(ContextTask(context, 2), (5000 + Random().nextInt(Math.max(1000, 1))).toLong())
