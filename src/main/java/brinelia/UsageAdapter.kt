/*
 * Binds AppUsageItem entries to rows inflated from a single layout, each row held by a
 * UsageViewHolder. The item's kind decides what a row shows: either a localized count text, or a
 * formatted duration with a progress bar. The bar is scaled against maxDuration, which starts at 0
 * and must be set from outside before bars can differ. Which click listener and action background
 * a row gets depends on isSystemApp.
 */
package brinelia

import app.util.getAppIcon
import app.util.getLocalizedFormattedString
import app.util.AppUtils
import app.battery.coroutines.ClickDispatchListener
import com.alterel.junk.cleaner.dradavo.App

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import java.text.DecimalFormat

class UsageAdapter(
    mCtx: Context,
    mUsageItemList: ArrayList<AppUsageItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemListener: ((AppUsageItem) -> Unit)? = null
    var maxDuration: Long = 0L
    val context: Context = mCtx
    /**
     * Holds the constructor's list itself, not a copy, so changes its owner makes show after a
     * notify call.
     */
    val usageItems: List<AppUsageItem> = mUsageItemList

    override fun getItemCount(): Int = usageItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val finalHolder = holder as UsageViewHolder
        
        val appData = usageItems[position]
        
        val nameStr = appData.appName
        finalHolder.nameView.text = nameStr

        // kind 0 rows show only the size text, filled from a localized template with the item's
        // count. Any other kind shows the time and bar instead.
        if (appData.kind == 0) {
            finalHolder.timeView.visibility = View.GONE
            finalHolder.progressBar.visibility = View.GONE
            finalHolder.sizeView.visibility = View.VISIBLE
            val app = App.instance
            val templateRes = 2131953692
            val resId = getLocalizedFormattedString(com.facebook.appevents.g_2.m(), templateRes, appData.count.toString())
            finalHolder.sizeView.text = resId
        } else {
            finalHolder.timeView.visibility = View.VISIBLE
            finalHolder.progressBar.visibility = View.VISIBLE
            finalHolder.sizeView.visibility = View.GONE


            val timeMs = appData.totalTime
            var formattedTime: String
            // Integer division truncates to whole minutes: 150000 ms gives 2m and 119999 ms gives
            // 1m. Below one minute it shows seconds with one decimal, so 45300 ms shows 45.3s.
            val minutes = timeMs / (1000 * 60)
            if (minutes > 0) {
                formattedTime = minutes.toString() + "m"
            } else {
                val seconds = timeMs.toFloat() / 1000.0f
                formattedTime = DecimalFormat("0.0").format(seconds.toDouble())
                formattedTime = formattedTime + "s"
            }
            
            finalHolder.timeView.text = formattedTime

            var barPercent: Int
            // The bar is this item's time per mille of maxDuration: 30000 ms against 120000 ms
            // gives 250. A maxDuration of 0 skips the division and gives 0.
            if (maxDuration != 0L) {
                val fraction = timeMs.toFloat() / maxDuration.toFloat()
                val scaled = (fraction * 1000.0f).toInt()
                barPercent = scaled
            } else {
                barPercent = 0
            }

            // Values at or below 44 are raised to 44: 1000 ms against 120000 ms computes 8 but
            // shows as 44.
            if (barPercent <= 44) {
                barPercent = 44
            }
            finalHolder.progressBar.progress = barPercent
        }

        val iconDrawable = getAppIcon(appData.pkgName)
        finalHolder.iconView.setImageDrawable(iconDrawable)

        val isSystemApp = appData.isSystemApp
        val rootView = finalHolder.rootView
        val percentView = finalHolder.percentView

        if (isSystemApp) {
            val disabledBg = 2131233426
            percentView.setBackgroundResource(disabledBg)
            val clickListener = ClickDispatchListener(2, this, appData)
            rootView.setOnClickListener(clickListener)
        } else {
            val normalBg = 2131233425
            percentView.setBackgroundResource(normalBg)
            rootView.setOnClickListener(ItemClickListener(0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemLayoutId = 2131558937
        val view = inflater.inflate(itemLayoutId, parent, false)
        
        return UsageViewHolder(view)
    }
}
