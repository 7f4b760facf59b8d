package app.junk.scan

import android.content.Intent
import com.alterel.junk.cleaner.dradavo.notify.GuideActivity

class DeferredFragmentAction(
    private val fragment: AllFilesAccessFragment,
    private val index: Int
) : Runnable {
    override fun run() {
        // Does nothing once the fragment is detached and has no context.
        fragment.context?.let {
            // Shows the guide over the settings page the user was just sent to.
            it.startActivity(Intent(it, GuideActivity::class.java))
        }
    }
}
