/*
 * Inflates dialog_speed_test_error and wires its two buttons to onAction; neither button dismisses
 * the dialog itself, so closing is left to the handler.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialogFragment
import com.alterel.junk.cleaner.dradavo.R

/**
 * The speed test's failure dialog. Its buttons report through onAction: 1 = test again, 2 = back
 * home (SpeedTestDialogAction). onClosed runs once when the dialog goes away.
 */
class ResultDialogFragment : BaseDialogFragment() {
    val dialogTag = ResultDialogFragment::class.simpleName
    var onAction: ((ResultDialogFragment, Int) -> Unit)? = null
    var onClosed: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_speed_test_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onAction is read at click time, so it can be set after the view exists.
        view.findViewById<View>(R.id.speed_error_retry)!!.setOnClickListener { onAction?.invoke(this, 1) }
        view.findViewById<View>(R.id.speed_error_home)!!.setOnClickListener { onAction?.invoke(this, 2) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onClosed is cleared before it is invoked, so a later dismissal, or one the callback
        // itself triggers, does not run it again.
        val closed = onClosed
        onClosed = null
        closed?.invoke()
    }
}
