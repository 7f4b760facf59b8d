/*
 * Handles every tap in the rating dialog. Each star's instance passes its fixed rating to
 * RatingDialog.updateRating. The submit instance, kind 0, sets the rating flag and then acts on
 * the rating bar's value. A low rating shows a toast and closes the dialog. A high rating either
 * starts the in-app review request or opens the store listing, and the dialog is closed on that
 * path as well.
 */
package app.dialogs

import com.facebook.appevents.g_2
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.ads.ListenerAdapter
import app.ui.binding.RatingDialogBinding
import app.util.AnalyticsLogger
import com.facebook.appevents.ViewFinder
import com.google.android.play.core.review.ReviewManagerFactory
import com.willy.ratingbar.ScaleRatingBar

// kind 0 handles the submit button, kinds 1..5 select the matching star rating
class RatingClickListener : View.OnClickListener {
    constructor(binding: RatingDialogBinding, dialog: RatingDialog) {
        this.kind = 0
        this.binding = binding
        this.dialog = dialog
    }

    constructor(dialog: RatingDialog, binding: RatingDialogBinding, kind: Int) {
        this.kind = kind
        this.dialog = dialog
        this.binding = binding
    }

    val kind: Int
    val dialog: RatingDialog
    val binding: RatingDialogBinding

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val prefs = g_2.o()
                // The isRating flag is set before the rating is checked, so low and high ratings
                // both record it.
                prefs.isRating = true
                // Any value above 4.0 takes the high path; for example 4.0 shows the toast, while
                // the 5.0 set by the fifth star goes on to the review step.
                if ((binding.ratingBar as ScaleRatingBar).rating <= 4.0f) {
                    AnalyticsLogger.logEvent2("RATING_BELOWFIVE")
                    Toast.makeText(dialog.context, dialog.getString(2131953304), Toast.LENGTH_SHORT)
                        .show()
                    dialog.dismissSafely()
                } else {
                    if (dialog.useInAppReview) {
                        val context = g_2.m()
                        val reviewManager = ReviewManagerFactory.create(context)
                        val task = reviewManager.requestReviewFlow()
                        // The dialog and review manager are handed to the completion listener, but
                        // the dialog is still closed right away below, without waiting for the
                        // task.
                        task.addOnCompleteListener(ListenerAdapter(11, dialog, reviewManager))
                    } else {
                        ViewFinder.skipNextBackground = true
                        AnalyticsLogger.logEvent2("RATING_FIVE")
                        try {
                            val launchIntent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.alterel.junk.cleaner.dradavo")
                            )
                            // Tying the intent to the store app's package makes startActivity
                            // throw when that app is missing, which sends control to the web
                            // fallback.
                            launchIntent.setPackage("com.android.vending")
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            dialog.startActivity(launchIntent)
                        } catch (ignored: Exception) {
                            val launchIntent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + dialog.context?.packageName)
                            )
                            try {
                                dialog.startActivity(launchIntent)
                            } catch (ignored2: Exception) {
                                // If neither store intent can start, the error is only printed and
                                // the dialog still closes.
                                ignored2.printStackTrace()
                            }
                        }
                    }
                    dialog.dismissSafely()
                }
            }
            // Kinds 1 to 4 map to their own rating; kind 5 and any other value fall through to 5.
            1 -> dialog.updateRating(binding, 1)
            2 -> dialog.updateRating(binding, 2)
            3 -> dialog.updateRating(binding, 3)
            4 -> dialog.updateRating(binding, 4)
            else -> dialog.updateRating(binding, 5)
        }
    }
}
