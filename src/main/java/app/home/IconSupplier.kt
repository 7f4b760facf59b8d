/*
 * Supplies a new MessageDialog on each call, with an icon resource chosen by type. The constructor
 * is private, so the six companion instances are the only ones. Types 3 and 4 set the same icon,
 * and type 5 takes the else branch.
 */
package app.home

import app.dialogs.MessageDialog

internal class IconSupplier private constructor(private val type: Int) : () -> MessageDialog {
    override fun invoke(): MessageDialog {
        return when (type) {
            0 -> MessageDialog().also { it.iconRes = 2131233329 }
            1 -> MessageDialog().also { it.iconRes = 2131233313 }
            2 -> MessageDialog().also { it.iconRes = 2131233325 }
            3 -> MessageDialog().also { it.iconRes = 2131233328 }
            4 -> MessageDialog().also { it.iconRes = 2131233328 }
            else -> MessageDialog().also { it.iconRes = 2131233316 }
        }
    }

    companion object {
        val ICON_PRIMARY = IconSupplier(0)
        val ICON_SECONDARY = IconSupplier(1)
        val ICON_TERTIARY = IconSupplier(2)
        val ICON_QUATERNARY = IconSupplier(3)
        val ICON_QUINARY = IconSupplier(4)
        val ICON_SENARY = IconSupplier(5)
    }
}
