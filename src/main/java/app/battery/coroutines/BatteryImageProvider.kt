/*
 * Picks a value by the constructor's type code each time it is invoked: code 0 gives a string
 * resource, code 1 gives a Glide request manager with styled defaults, and any other code gives a
 * plain one. Callers get Any, so they must cast.
 */
package app.battery.coroutines

import android.content.Context
import app.util.RoundedCornersTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alterel.junk.cleaner.dradavo.R

class BatteryImageProvider(
    private val context: Context,
    private val type: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> context.getString(R.string.nativeAd)
            1 -> {
                // Code 1 shows ic_flash while loading and on failure, rounds the corners and skips
                // the fade-in.
                val option = RequestOptions()
                    .placeholder(R.drawable.ic_flash)
                    .error(R.drawable.ic_flash)
                    .transform(RoundedCornersTransform())
                    .dontAnimate()
                Glide.with(context).applyDefaultRequestOptions(option)
            }
            2 -> Glide.with(context)
            else -> Glide.with(context)
        }

    }
}
