package app.junk.scan

import com.alterel.junk.cleaner.dradavo.notify.GuideActivity
import com.facebook.appevents.i_2

class DeferredFragmentAction(
    private val fragment: AllFilesAccessFragment,
    private val index: Int
) : Runnable {
    override fun run() {
        // Does nothing once the fragment is detached and has no context.
        fragment.context?.let {
            GuideActivity.state
            i_2.r(it)
        }
    }
}
