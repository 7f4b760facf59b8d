package app.junk.scan2

import androidx.lifecycle.lifecycleScope
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment
import app.ui.handlers.BackPressCallback

class JunkCleanLambda(private val fragment: JunkCleanFragment, private val kind: Int) : Function0<Any?> {

    /**
     * Kind 0 returns a new BackPressCallback without running it. Any other kind hands a
     * runJunkClean to the fragment's lifecycleScope (launchWhenResumed) and returns Unit.
     */
    override fun invoke(): Any? {
        if (kind != 0) {
            fragment.lifecycleScope.launchWhenResumed { runJunkClean(fragment) }
            return Unit
        }
        return BackPressCallback(fragment, 27)
    }
}
