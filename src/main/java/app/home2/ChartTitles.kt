package app.home2

import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.AppEventsSettings

/** The title over the home chart pager for a page: 0 yesterday, 1 usage, 2 (the start page) today. */
fun tabTitle(page: Int = 2): String = AppEventsSettings.appContext.getString(
    when (page) {
        0 -> R.string.chart_title_yesterday
        1 -> R.string.chart_title_usage
        else -> R.string.chart_title_today
    }
)
