package e3

import androidx.lifecycle.lifecycleScope
import app.dialogs.DeleteDialogFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.audio.FCAudioFragment
import kotlinx.coroutines.launch

/** The delete dialog's delete action on the list page: closes the dialog and starts the clean. */
class FCAudioAction(private val fragment: FCAudioFragment, private val kind: Int) : (DeleteDialogFragment) -> Unit {
    override fun invoke(dialog: DeleteDialogFragment) {
        dialog.dismissSafely()
        fragment.lifecycleScope.launch { FCAudioLoadCoroutine(fragment, this).load() }
    }
}
