package app.dialogs

import android.view.View

/**
 * A button of MessageDialog. Button 0 (positive) reports choice 2, which goes on to the offered
 * screen; button 1 (negative) reports choice 1, which leaves. The handler sets the dismiss reason.
 */
class ChoiceClickListener(
    val dialog: MessageDialog,
    val button: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.onConfirmListener?.invoke(dialog, if (button == 0) 2 else 1)
    }
}
