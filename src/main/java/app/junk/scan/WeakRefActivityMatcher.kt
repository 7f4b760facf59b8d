/*
 * Matches a weak reference whose referent equals the given activity, for use with removeAll in
 * BaseActivity.onDestroy.
 */
package app.junk.scan

import java.lang.ref.WeakReference

class WeakRefActivityMatcher(
    private val activity: BaseActivity,
    private val index: Int
) : (WeakReference<BaseActivity>) -> Boolean {
    override fun invoke(ref: WeakReference<BaseActivity>): Boolean =
        ref.get() == activity
}
