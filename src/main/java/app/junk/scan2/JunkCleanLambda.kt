package app.junk.scan2

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment
import app.ui.handlers.BackPressCallback

class JunkCleanLambda(private val fragment: JunkCleanFragment, private val kind: Int) : Function0<Any?> {

    /**
     * Kind 0 returns a new BackPressCallback without running it. Any other kind hands a
     * JunkCleanCoroutine to androidx.lifecycle.d0.f(fragment).h and returns Unit.
     */
    override fun invoke(): Any? {
        if (kind != 0) {
            androidx.lifecycle.d0.f(fragment).h(JunkCleanCoroutine(fragment, null))
            return Unit
        }
        return BackPressCallback(fragment, 27)
    }
}
