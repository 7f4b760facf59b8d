/*
 * Asks the user for a one-to-five star rating in a dialog that back presses cannot cancel.
 * onCreateView looks up thirteen required children, binds them into a RatingDialogBinding, and
 * makes the window transparent and full width. onViewCreated resets the rating, disables submit
 * and installs the listeners. bindAnimations picks left-to-right or right-to-left Lottie assets
 * from the saved or device language, and RatingAnimatorListener swaps the intro star animation for
 * the looping one when the intro ends. A star tap calls updateRating, which shows the rating bar
 * and a happy or sad face and enables submit; RatingClickListener then closes the dialog through
 * dismissSafely.
 */
package app.dialogs

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import ui.LanguageManager
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ads.ClickDispatcher
import app.ads.ListenerAdapter
import app.ui.binding.RatingDialogBinding
import app.util.AnalyticsLogger
import app.util.playLottie
import android.text.TextUtils
import com.airbnb.lottie.LottieAnimationView
import com.willy.ratingbar.ScaleRatingBar
import java.util.Locale

class RatingDialog : DialogFragment() {
    val dialogTag = RatingDialog::class.simpleName
    var binding: RatingDialogBinding? = null
    /**
     * Read by RatingClickListener when a high rating is submitted: true starts the in-app review
     * request, false opens the store listing.
     */
    var useInAppReview = false
    var hostActivity: Activity? = null
    /**
     * Run by dismissSafely right after dismiss(), and only when the fragment is added.
     */
    var onDismissAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes back presses leave the dialog open.
        setCancelable(false)
        if (dialog != null) dialog!!.setCanceledOnTouchOutside(false)
    }

    fun dismissSafely() {
        try {
            // When the fragment is not attached, neither dismiss() nor onDismissAction runs.
            if (isAdded) {
                dismiss()
                onDismissAction?.invoke()
            }
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    fun showSafely(manager: FragmentManager?) {
        try {
            // The isAdded check prevents a second show while the fragment is attached; a null
            // manager fails on the !! and the catch prints it.
            if (!isAdded) show(manager!!, dialogTag)
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131558945, container, false)
        // Remembers the id of the child that failed to bind, for the error message below
        var missingId = 2131364085
        val positive = i_2.g(2131364085, view) as Button?
        if (positive != null) {
            missingId = 2131364321
            val one = i_2.g(2131364321, view) as View?
            if (one != null) {
                missingId = 2131364322
                val two = i_2.g(2131364322, view) as View?
                if (two != null) {
                    missingId = 2131364323
                    val three = i_2.g(2131364323, view) as View?
                    if (three != null) {
                        missingId = 2131364324
                        val four = i_2.g(2131364324, view) as View?
                        if (four != null) {
                            missingId = 2131364325
                            val five = i_2.g(2131364325, view) as View?
                            if (five != null) {
                                missingId = 2131364344
                                val back = i_2.g(2131364344, view) as ImageView?
                                if (back != null) {
                                    missingId = 2131364395
                                    // This child is only checked for presence and is not kept in
                                    // the binding.
                                    if ((i_2.g(2131364395, view) as ImageView?) != null) {
                                        missingId = 2131364467
                                        val l_start_content = i_2.g(2131364467, view) as LinearLayout?
                                        if (l_start_content != null) {
                                            missingId = 2131364518
                                            val txt_start_content = i_2.g(2131364518, view) as LottieAnimationView?
                                            if (txt_start_content != null) {
                                                missingId = 2131364520
                                                val txtloop_start_content = i_2.g(2131364520, view) as LottieAnimationView?
                                                if (txtloop_start_content != null) {
                                                    missingId = 2131364521
                                                    val ric_start_content = i_2.g(2131364521, view) as LottieAnimationView?
                                                    if (ric_start_content != null) {
                                                        missingId = 2131364930
                                                        val rating = i_2.g(2131364930, view) as ScaleRatingBar?
                                                        if (rating != null) {
                                                            binding = RatingDialogBinding(
                                                                view as FrameLayout, positive, one, two, three, four,
                                                                five, back, l_start_content, txt_start_content,
                                                                txtloop_start_content, ric_start_content, rating
                                                            )

                                                            run {
                                                                // Clears the window's background and padding and
                                                                // makes it span the screen width while its height
                                                                // follows the content.
                                                                if (dialog != null && dialog!!.window != null) {
                                                                    dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                                                                    dialog!!.window!!.decorView.setPadding(0, 0, 0, 0)
                                                                    dialog!!.window!!.attributes.width = FrameLayout.LayoutParams.MATCH_PARENT
                                                                    dialog!!.window!!.attributes.height = FrameLayout.LayoutParams.WRAP_CONTENT
                                                                    // Changes to the attributes object take effect only
                                                                    // once it is passed back through setAttributes.
                                                                    dialog!!.window!!.setAttributes(dialog!!.window!!.attributes)
                                                                }
                                                            }

                                                            return binding?.root as FrameLayout?
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that lookup's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent2("RATING_POP")
        run {
            val binding = this.binding ?: return
            val ratingBar = binding.ratingBar as ScaleRatingBar
            // Starting at 0 with submit disabled means a rating has to be picked first;
            // updateRating enables submit on a star tap.
            ratingBar.rating = 0f
            val submit = binding.submitButton as Button
            submit.isEnabled = false
            submit.setOnClickListener(RatingClickListener(binding, this@RatingDialog))
            // Called after the submit listener is set; it also attaches the five star listeners.
            bindAnimations()
            ratingBar.setOnRatingChangeListener(ListenerAdapter(10, this@RatingDialog, binding))
            (binding.actionIcon as ImageView).setOnClickListener(ClickDispatcher(this@RatingDialog, 10))
        }
    }

    fun bindAnimations() {
        LanguageManager.localeHolder.value
        g_2.m()
        // An empty saved code falls back to the device locale below.
        val language = g_2.o().languageCode.toString()
        // The saved language wins; without one, the language part of the device locale is used
        val isRtlLanguage = if (language.length > 0) {
            TextUtils.getLayoutDirectionFromLocale(Locale.forLanguageTag(language)) == View.LAYOUT_DIRECTION_RTL
        } else {
            // Locale.toString gives forms like "ar_EG" or "en_US"; keeping the part before the
            // first underscore yields "ar" or "en", and "ar" selects the right-to-left assets.
            var localeLanguage = Locale.getDefault().toString()
            if (localeLanguage.contains("_")) {
                localeLanguage = localeLanguage.split("_")[0]
            }
            localeLanguage.length > 0 && TextUtils.getLayoutDirectionFromLocale(Locale.forLanguageTag(localeLanguage)) == View.LAYOUT_DIRECTION_RTL
        }
        // Right-to-left languages get the _ar versions of both star animations; the emoji
        // animation is the same for both.
        if (isRtlLanguage) {
            (binding?.starIntroAnimation as LottieAnimationView?)?.let {
                it.playLottie("top_rate_start_ar.json", 0)
            }
            (binding?.starLoopAnimation as LottieAnimationView?)?.setAnimation("top_rate_star_loop_ar.json")
        } else {
            (binding?.starIntroAnimation as LottieAnimationView?)?.let {
                it.playLottie("top_rate_start.json", 0)
            }
            (binding?.starLoopAnimation as LottieAnimationView?)?.setAnimation("top_rate_star_loop.json")
        }

        (binding?.emojiAnimation as LottieAnimationView?)?.let {
            it.playLottie("top_rate_nor.json", -1)
        }
        (binding?.starLoopAnimation as LottieAnimationView?)?.visibility = View.GONE
        (binding?.starIntroAnimation as LottieAnimationView?)?.let {
            // Registered after playLottie has started the intro; its onAnimationEnd hides the
            // intro and plays the loop.
            it.addAnimatorListener(RatingAnimatorListener(this))
        }
        binding?.let { current ->
            current.star1.setOnClickListener(RatingClickListener(this, current, 1))
            current.star2.setOnClickListener(RatingClickListener(this, current, 2))
            current.star3.setOnClickListener(RatingClickListener(this, current, 3))
            current.star4.setOnClickListener(RatingClickListener(this, current, 4))
            current.star5.setOnClickListener(RatingClickListener(this, current, 5))
        }
    }

    fun updateRating(binding: RatingDialogBinding, rating: Int) {
        (binding.starIntroAnimation as LottieAnimationView).visibility = View.GONE
        (binding.starLoopAnimation as LottieAnimationView).visibility = View.GONE
        val ratingBar = binding.ratingBar as ScaleRatingBar
        ratingBar.visibility = View.VISIBLE
        binding.ratingLayout.visibility = View.VISIBLE
        // Repeated taps just overwrite the rating; for example tapping the third and then the
        // fifth star leaves 5.0 and the happy face.
        ratingBar.rating = rating.toFloat()
        // Only 5 counts as happy; 1 to 4 show the sad face, in line with the submit check that
        // treats 4.0 or less as a low rating.
        if (rating >= 5) {
            (this.binding?.emojiAnimation as LottieAnimationView?)?.let {
                it.playLottie("top_rate_happy.json", -1)
            }
        } else {
            (this.binding?.emojiAnimation as LottieAnimationView?)?.let {
                it.playLottie("top_rate_sad.json", -1)
            }
        }
        (binding.submitButton as Button).isEnabled = true
    }
}
