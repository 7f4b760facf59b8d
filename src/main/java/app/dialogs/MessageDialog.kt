/*
 * Shows a message with an icon and two choice buttons, set up through public fields that callers
 * fill in before the dialog is shown. onCreateView binds five required child views and keeps four
 * of them, plus the root, in a MessageDialogBinding; it throws if any view is absent.
 * onViewCreated copies the fields into those views and gives each button a ChoiceClickListener.
 * Closing through dismissWithReason stores a reason code first, and onDismiss then hands the
 * stored code, or the initial value, to onDismissListener.
 */
package app.dialogs

import com.facebook.appevents.i_2
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.base.BaseDialogFragment
import app.ui.binding.MessageDialogBinding

class MessageDialog : BaseDialogFragment() {
    /**
     * Null until onCreateView succeeds; onViewCreated skips all setup while it is null.
     */
    var binding: MessageDialogBinding? = null
    /**
     * Read only in onViewCreated, so a change after the view is created does not reach the icon.
     */
    var iconRes: Int = android.R.drawable.sym_def_app_icon
    var styledMessage: Spanned? = null
    var message: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    var onConfirmListener: ((MessageDialog, Int) -> Unit)? = null
    var pendingCode: Int = 0
    var onDismissListener: ((MessageDialog, Int) -> Unit)? = null
    /**
     * Reported by onDismiss; a dismissal that does not go through dismissWithReason reports
     * whatever value was stored last.
     */
    var dismissReason: Int = 6

    val dialogTag = MessageDialog::class.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, 2132018319)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558944, container, false)
        // Remembers the id of the child that failed to bind, for the error message below
        var missingId = 2131364051
        // This child is only checked for presence and is not kept in the binding.
        if ((i_2.g(2131364051, view) as CardView?) != null) {
            missingId = 2131364316
            val icon = i_2.g(2131364316, view) as ImageView?
            if (icon != null) {
                missingId = 2131365207
                val messageView = i_2.g(2131365207, view) as TextView?
                if (messageView != null) {
                    missingId = 2131365269
                    val positiveView = i_2.g(2131365269, view) as TextView?
                    if (positiveView != null) {
                        missingId = 2131365379
                        val negativeView = i_2.g(2131365379, view) as TextView?
                        if (negativeView != null) {
                            // The inflated root must itself be a RelativeLayout, or this cast
                            // throws.
                            val layout = view as RelativeLayout
                            binding = MessageDialogBinding(layout, icon, messageView, positiveView, negativeView)
                            return layout
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id of that lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The reason must be stored before dismiss(), because onDismiss reads it. Exceptions thrown by
     * dismiss() are printed and swallowed.
     */
    // The JVM name keeps it apart from dismissReason's setter, which has the same signature.
    @JvmName("dismissWithReason")
    fun setDismissReason(reason: Int) {
        dismissReason = reason
        try {
            dismiss()
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including ones not started by dismissWithReason.
        onDismissListener?.invoke(this, dismissReason)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            (image as ImageView).setImageResource(iconRes)
            val messageView = text as TextView
            styledMessage?.let { messageView.text = it }
            // Applied after styledMessage, so a plain message replaces a styled one when both are
            // set; with neither set, the layout's own text stays.
            message?.let { messageView.text = it }
            val positiveView = positive as TextView
            positiveText?.let { positiveView.text = it }
            val negativeView = negative as TextView
            negativeText?.let { negativeView.text = it }
            // The two buttons are told apart only by the index passed here: 0 for the positive
            // button, 1 for the negative one.
            positiveView.setOnClickListener(ChoiceClickListener(this@MessageDialog, 0))
            negativeView.setOnClickListener(ChoiceClickListener(this@MessageDialog, 1))
        }
    }
}
