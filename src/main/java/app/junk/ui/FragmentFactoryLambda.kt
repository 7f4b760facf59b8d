/*
 * Builds objects for FCDownloadFragment by action code. Action 0 gives a DeleteDialogFragment
 * whose confirm callback does nothing and whose cancel callback dismisses it and launches
 * LoadDownloadsContinuation. Action 1 gives a FileAdapter, or null when the fragment has no
 * context. Any other action gives a BackPressCallback.
 */
package app.junk.ui

import app.dialogs.DeleteDialogFragment
import app.ui.handlers.BackPressCallback
import com.alterel.junk.cleaner.dradavo.junk.alsalor.download.FCDownloadFragment

class FragmentFactoryLambda(
    private val fragment: FCDownloadFragment,
    private val action: Int
) : () -> Any? {

    override fun invoke(): Any? = when (action) {
        0 -> DeleteDialogFragment().apply {
            onConfirmCallback = EmptyDialogCallback
            onCancelCallback = DownloadResultLambda(fragment, 0)
        }

        1 -> {
            val context = fragment.context
            if (context != null) FileAdapter(context) else null
        }

        else -> BackPressCallback(fragment, 23)
    }
}
