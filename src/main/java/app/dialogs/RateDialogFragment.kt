package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import com.alterel.junk.cleaner.dradavo.R
import kotlinx.coroutines.delay

/**
 * The "leave now?" dialog that the scan and clean screens show on back. Its two buttons report
 * through onResultCallback: 1 = keep going (the handler dismisses), 2 = leave.
 * awaitShow() suspends while the dialog is on screen, so a finished scan waits for the user's
 * answer before it moves on.
 */
class RateDialogFragment : BaseDialogFragment() {
    val dialogTag = RateDialogFragment::class.simpleName
    var onResultCallback: ((RateDialogFragment, Int) -> Any?)? = null
    var showing = false
    /** Runs when the dialog is dismissed (SwitchedLambda 8 resumes a waiting caller and clears it). */
    var onDismissCallback: (() -> Any?)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_scan_exit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.exit_dialog_continue)!!.setOnClickListener { onResultCallback?.invoke(this, 1) }
        view.findViewById<TextView>(R.id.exit_dialog_leave)!!.setOnClickListener { onResultCallback?.invoke(this, 2) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        showing = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    /** Adds the dialog unless it is already added; failures are printed and ignored. */
    fun showSafely(manager: FragmentManager?) {
        try {
            if (!isAdded && !showing) {
                showing = true
                show(manager!!, dialogTag)
            }
        } catch (e: Exception) {
            showing = false
            e.printStackTrace()
        }
    }

    fun showDialog(manager: FragmentManager?) = showSafely(manager)

    fun dismissSafely() {
        showing = false
        try {
            if (isAdded) dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissDialog() = dismissSafely()

    /** Returns once the dialog is no longer shown (at once when it was never shown). */
    suspend fun awaitShow() {
        while (showing || isAdded) delay(100L)
    }

    suspend fun await() = awaitShow()
}

/** The leave-confirm dialog, cancelable or not. */
fun createCancelableDialog(cancelable: Boolean): RateDialogFragment {
    val dialog = RateDialogFragment()
    dialog.isCancelable = cancelable
    return dialog
}
