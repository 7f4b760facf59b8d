/*
 * Builds the delete prompt from dialog_delete_confirm and ties the two callbacks to its buttons.
 * onConfirm and onCancel are delegated to the callback properties themselves, and onConfirmClick
 * reads onConfirmCallback, so each name reads or sets the same field. showSafely and dismissSafely
 * check isAdded first and print any exception instead of throwing; showDialog and dismissDialog
 * just forward to them.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.AppEventsSettings

/**
 * Asks before deleting the checked files. The delete button runs onCancelCallback (the screens put
 * their delete step there) and stores the "ask every time" choice; the cancel button dismisses and
 * runs onConfirmCallback.
 */
class DeleteDialogFragment : BaseDialogFragment() {
    val dialogTag = DeleteDialogFragment::class.simpleName
    var message: String? = null
    var detail: String? = null
    var onConfirmCallback: ((DeleteDialogFragment) -> Any?)? = null
    var onCancelCallback: ((DeleteDialogFragment) -> Any?)? = null
    var onConfirm by this::onConfirmCallback
    var onCancel by this::onCancelCallback
    val onConfirmClick get() = onConfirmCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_delete_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With detail set, message and detail go on separate lines; with message null the view
        // keeps its layout text, even when detail is set.
        message?.let { view.findViewById<TextView>(R.id.delete_dialog_message)!!.text = if (detail != null) "$it\n$detail" else it }
        // askAgain lives only in this view's listeners and starts true, so a recreated view starts
        // with the box checked again.
        var askAgain = true
        val check = view.findViewById<ImageView>(R.id.delete_dialog_check)!!
        check.setOnClickListener {
            askAgain = !askAgain
            check.setImageResource(if (askAgain) R.drawable.ic_checked else R.drawable.ic_uncheck)
        }
        view.findViewById<TextView>(R.id.delete_dialog_cancel)!!.setOnClickListener {
            AnalyticsLogger.logEvent2("DEL_CAN")
            dismissSafely()
            onConfirmCallback?.invoke(this)
        }
        view.findViewById<TextView>(R.id.delete_dialog_delete)!!.setOnClickListener {
            AnalyticsLogger.logEvent2("DEL_CON")
            // The delete handler runs first and the dialog does not dismiss itself here, so
            // closing it is left to that callback.
            onCancelCallback?.invoke(this)
            if (!askAgain) AnalyticsLogger.logEvent2("DEL_NOTSHOW")
            // Written on every delete tap, after the handler: false when the user unchecked the
            // box, true otherwise.
            AppEventsSettings.prefs.showDeleteDlg = askAgain
        }
    }

    fun showSafely(manager: FragmentManager?) {
        try {
            // manager!! throws on null; the catch prints that as it does any show failure, so this
            // call does not throw.
            if (!isAdded) show(manager!!, dialogTag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showDialog(manager: FragmentManager?) = showSafely(manager)

    fun dismissSafely() {
        try {
            if (isAdded) dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissDialog() = dismissSafely()
}
