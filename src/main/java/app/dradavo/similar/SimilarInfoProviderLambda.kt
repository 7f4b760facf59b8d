/*
 * Builds the value of one SimilarInfoFragment property, chosen by kind, as a new instance on each
 * call. The dialogs report back to the fragment: rate dialog results go to DispatchingLambda kind
 * 25. A delete confirm goes to DialogCloseAction, which only dismisses the dialog. A delete cancel
 * goes to ActionLambda kind 16.
 */
package app.dradavo.similar

import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarInfoFragment
import app.ads.DispatchingLambda
import consent.ConsentMappings
import app.dialogs.DeleteDialogFragment
import app.largefiles.BackPressCallback
import ui.ActionLambda

/**
 * Property initializers of SimilarInfoFragment, picked by kind:
 * 0 the cancelable dialog, 1 the delete dialog, 2 the image loader,
 * anything else the back press callback.
 */
class SimilarInfoProviderLambda(
    private val fragment: SimilarInfoFragment,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val rateDialog = ConsentMappings.newRateDialog(true)
                rateDialog.onResultCallback = { d, which -> DispatchingLambda(fragment, 25).invoke(d, which) }
                rateDialog
            }
            1 -> {
                val dialog = DeleteDialogFragment()
                dialog.onConfirmCallback = DialogCloseAction
                dialog.onCancelCallback = { ActionLambda(fragment, 16).invoke(it) }
                dialog
            }
            2 -> {
                // Glide.with(fragment) ties image requests to the fragment's lifecycle.
                val imageLoader = com.bumptech.glide.Glide.with(fragment)
                imageLoader
            }
            else -> BackPressCallback(fragment, 15)
        }
    }
}
