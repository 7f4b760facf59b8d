/*
 * Presents a four-button option dialog and reports the chosen button through onOptionSelected.
 * onCreateView inflates the layout and builds an OptionDialogBinding, failing with the missing
 * view's resource name if a button is absent. onViewCreated then attaches a DialogButtonListener
 * with indexes 0 to 3 to the buttons; the listener dismisses the dialog before calling
 * onOptionSelected. Two of the buttons get formatted text each time the view is created.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseDialogFragment
import app.ui.binding.OptionDialogBinding
import com.alterel.junk.cleaner.dradavo.R

class OptionDialog : BaseDialogFragment() {

    val TAG = OptionDialog::class.simpleName

    private var binding: OptionDialogBinding? = null

    /**
     * Called with a value from 0 to 3 after the dismiss is attempted; when it is null, clicks only
     * close the dialog.
     */
    var onOptionSelected: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 keeps the normal dialog frame and applies OptionDialogTheme.
        setStyle(0, R.style.OptionDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_option, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btn_option_1
        // missingId is advanced before each lookup, so an early null return leaves it on the view
        // that was not found. The root must be a LinearLayout for the cast to succeed.
        binding = view.let {
            val btnOption1 = com.facebook.appevents.i_2.g(R.id.btn_option_1, it) as TextView? ?: return@let null
            missingId = R.id.btn_option_2
            val btnOption2 = com.facebook.appevents.i_2.g(R.id.btn_option_2, it) as TextView? ?: return@let null
            missingId = R.id.btn_option_3
            val btnOption3 = com.facebook.appevents.i_2.g(R.id.btn_option_3, it) as TextView? ?: return@let null
            missingId = R.id.btn_cancel
            val btnCancel = com.facebook.appevents.i_2.g(R.id.btn_cancel, it) as TextView? ?: return@let null

            OptionDialogBinding(
                it as LinearLayout,
                btnOption1,
                btnOption2,
                btnOption3,
                btnCancel
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    missingId
                )
            )
        )
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The indexes given to each DialogButtonListener here are the values later passed to
        // onOptionSelected.
        binding?.let { p ->
            p.data.setOnClickListener(DialogButtonListener(this, 0))
            // Only the today and yesterday buttons get text with the date. The others keep the
            // layout's text.
            p.entries.setOnClickListener(DialogButtonListener(this, 1))
            // Formatted with the results of formatToday and formatYesterday each time the view is
            // created, replacing the layout's text.
            p.entries.text = getString(R.string.tls_version_release, formatToday())
            p.extra.setOnClickListener(DialogButtonListener(this, 2))
            p.extra.text = getString(R.string.tls_version_tooltip, formatYesterday())
            p.graph.setOnClickListener(DialogButtonListener(this, 3))
        }
    }
}
