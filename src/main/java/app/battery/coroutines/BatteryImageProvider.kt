package app.battery.coroutines

import android.content.Context
import com.alterel.junk.cleaner.dradavo.R

class BatteryImageProvider(
    private val context: Context,
    private val type: Int
) : () -> Any {

    /**
     * Callers get Any and must cast: a String for 0, otherwise the Glide call's result. Only 1
     * adds the flash options.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> context.getString(R.string.nativeAd)
            1 -> {
                val option = l2.f_2()
                    .s(R.drawable.ic_flash)
                    .i(R.drawable.ic_flash)
                    .z(G3.t_2())
                    .g()
                com.bumptech.glide.b_2.f(context).r(option)
            }
            2 -> com.bumptech.glide.b_2.f(context)
            else -> com.bumptech.glide.b_2.f(context)
        }

    }
}
