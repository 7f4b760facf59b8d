/*
 * Closes an OptionDialog and reports which button was pressed through onOptionSelected, passing
 * index 0, 1 or 2 unchanged and 3 for any other index.
 */
package app.dialogs

import android.view.View

class DialogButtonListener(
    val dialog: OptionDialog,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val optionDialog = dialog
                // A failed dismiss is printed and ignored, so the selection callback still fires
                // even when the dialog could not be closed.
                try {
                    optionDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                optionDialog.onOptionSelected?.invoke(0)
            }

            1 -> {
                val optionDialog = dialog
                try {
                    optionDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                optionDialog.onOptionSelected?.invoke(1)
            }

            2 -> {
                val optionDialog = dialog
                try {
                    optionDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                optionDialog.onOptionSelected?.invoke(2)
            }

            else -> {
                // Covers every index other than 0 to 2, negative ones included, so all of them
                // report 3.
                val optionDialog = dialog
                try {
                    optionDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                optionDialog.onOptionSelected?.invoke(3)
            }
        }
    }
}
