package animators

import androidx.recyclerview.widget.DefaultItemAnimator

/** The list's item animator: the default add/remove/move animations, without the change cross-fade. */
class SimpleItemAnimatorCompat(kind: Int) : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
