package core

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.AppToolbar

/** Binding of R.layout.fragment_notify_apps (NotifyAppsFragment): the app list under a toolbar. */
class ClockGuideBinding(
    private val root: LinearLayout,
    val recyclerView: RecyclerView,
    val toolbar: AppToolbar,
    val variant: Int
) : ViewBinding {
    override fun getRoot() = root
}
