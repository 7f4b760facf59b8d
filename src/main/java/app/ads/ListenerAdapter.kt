package app.ads

import app.dialogs.RatingDialog
import app.ui.binding.RatingDialogBinding
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.willy.ratingbar.ScaleRatingBar

/**
 * The rating dialog's listeners. Kind 10 (dialog, binding) follows the rating bar; kind 11 (dialog,
 * review manager) launches the in-app review once its request completes.
 */
class ListenerAdapter(
    val kind: Int,
    val dialog: RatingDialog,
    val extra: Any
) : ScaleRatingBar.OnRatingChangeListener, OnCompleteListener<ReviewInfo> {

    override fun onRatingChange(ratingBar: ScaleRatingBar, rating: Float, fromUser: Boolean) {
        // Only a change made by the user counts; setting the rating in code must not loop back.
        if (fromUser) dialog.updateRating(extra as RatingDialogBinding, rating.toInt())
    }

    override fun onComplete(task: Task<ReviewInfo>) {
        // A failed request or a dialog without its activity shows no review.
        val activity = dialog.hostActivity ?: return
        if (task.isSuccessful) (extra as ReviewManager).launchReviewFlow(activity, task.result)
    }
}
