/*
 * Shows a guide dialog that suggests a follow-up feature, filling its icon, message and action
 * button according to mode. onCreateView inflates the layout and builds a GuideDialogBinding.
 * onViewCreated then picks per-mode text, an icon resource and a destination id held in an IntRef.
 * It wires the action button to ActionClickListener case 0, which dismisses the dialog and passes
 * that id and a scan type to onConfirm, while the cancel button goes to ClickDispatcher with code
 * 11. mode and junkSize are read only in onViewCreated, so they must be set before the view is
 * built.
 */
package app.dialogs

import com.facebook.appevents.AppEventsSettings
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ads.ClickDispatcher
import app.base.BaseDialogFragment
import app.ui.binding.GuideDialogBinding
import app.util.AppUtils
import app.util.getLocalizedFormattedString
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.result.ResultFragment
import java.util.Locale
import kotlin.jvm.internal.Ref

class JunkInfoDialog : BaseDialogFragment() {
    val TAG: String? = JunkInfoDialog::class.simpleName

    /**
     * Receives the dialog, the destination id chosen for the mode and the scan type, and is called
     * from the action button after the dismiss; when left null, the button only closes the dialog.
     */
    var onConfirm: ((JunkInfoDialog, Int, Int) -> Unit)? = null
    /**
     * Cleared both by dismissSafely and by onDismiss, so it is false after any route of closing.
     */
    var showing: Boolean = false
        private set
    private var binding: GuideDialogBinding? = null
    /**
     * Bytes of junk found. In mode 2 a non-zero value is formatted into the message, and zero
     * selects the generic title instead.
     */
    var junkSize: Long = 0
    /**
     * Selects the content in onViewCreated. A value with no matching branch leaves the texts and
     * icon as laid out, but the buttons are still wired.
     */
    var mode: Int = 0


    /**
     * Clears showing first, then dismisses only while the fragment is attached. Any exception from
     * dismiss, such as one thrown after the state was saved, is printed rather than thrown.
     */
    fun dismissSafely() {
        try {
            showing = false
            if (isAdded) {
                this.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is the normal dialog style; only the theme is replaced.
        setStyle(0, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_guide, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.icon_image
        // Each lookup updates missingId before it runs, so when a lookup gives null and the block
        // returns null early, missingId names exactly that view. The root must be a FrameLayout
        // for the cast below to succeed.
        val onCreateView = view.let {
            val iconImage = com.facebook.appevents.i_2.g(R.id.icon_image, it) as ImageView? ?: return@let null
            missingId = R.id.guide_image
            val guideImage = com.facebook.appevents.i_2.g(R.id.guide_image, it) as ImageView? ?: return@let null
            missingId = R.id.action_button
            val actionButton = com.facebook.appevents.i_2.g(R.id.action_button, it) as TextView? ?: return@let null
            missingId = R.id.cancel_button
            val cancelButton = com.facebook.appevents.i_2.g(R.id.cancel_button, it) as TextView? ?: return@let null
            missingId = R.id.message_text
            val messageText = com.facebook.appevents.i_2.g(R.id.message_text, it) as TextView? ?: return@let null

            GuideDialogBinding(
                it as FrameLayout,
                iconImage,
                guideImage,
                actionButton,
                cancelButton,
                messageText
            )
        }
        // A missing view is treated as a layout error and reported with the resource name of the
        // id that failed.
        if (onCreateView == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        missingId
                    )
                )
            )
        } else {
            this.binding = onCreateView
            return view
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.showing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var actionTextId = 0
        var infoLink = ""
        // The IntRefs let the mode branches set the destination and scan type that the click
        // listener reads later; the default destination stays in place when mode matches no
        // branch.
        val itemGo = Ref.IntRef().apply {
            this.element = 2131363756
        }
        // No branch changes this, so the listener always passes -1 as the scan type.
        val scanType = Ref.IntRef().apply {
            this.element = -1
        }

        // Without a context nothing is set up, not even the button listeners.
        context?.let {
            var htmlText: Spanned? = null
            infoLink = ""
            // Branches are checked in order, so the ResultFragment.ncType branch runs only if that
            // value is not one of the constants listed above it.
            when (this.mode) {
                3 -> {
                    htmlText = Html.fromHtml("<font color=\"#F50631\">" + it.getString(R.string.guide_battery_optimize_title) + " </font>")
                    infoLink = it.getString(R.string.guide_battery_optimize_price)
                    itemGo.element = 2131363752
                    actionTextId = 2131233313
                }

                2 -> {
                    // A non-zero size is formatted into the localized junk message inside a
                    // colored font tag; zero falls back to the generic junk title.
                    if (junkSize != 0L) {
                        val message = getLocalizedFormattedString(
                            it,
                            R.string.guide_junks_message,
                            "<font color=\"#F50631\">" + AppUtils.formatSize(junkSize).getFullText() + " </font>"
                        )
                        htmlText = Html.fromHtml(message)
                    } else {
                        htmlText = Html.fromHtml("<font color=\"#F50631\">" + it.getString(R.string.guide_junks2_title) + " </font>")
                    }
                    itemGo.element = 2131363756
                    infoLink = it.getString(R.string.guide_scan_deep_des)
                    actionTextId = 2131233328
                }

                5 -> {
                    htmlText = Html.fromHtml("<font color=\"#F50631\">" + it.getString(R.string.scan_tab_result_title) + " </font>")
                    infoLink = it.getString(R.string.guide_scan_deep_des)
                    itemGo.element = 2131363757
                    actionTextId = 2131233329
                }

                9 -> {
                    htmlText = Html.fromHtml("<font color=\"#F50631\">" + it.getString(R.string.res_tab_deep) + " </font>")
                    infoLink = it.getString(R.string.optimize_scan_result)
                    itemGo.element = 2131363753
                    actionTextId = 2131233325
                }

                6 -> {
                    htmlText = Html.fromHtml("<font color=\"#F50631\">" + it.getString(R.string.popup_scan_message) + " </font>")
                    infoLink = it.getString(2131953220)
                    itemGo.element = 2131363761
                    actionTextId = 2131233405
                }

                12 -> {
                    htmlText = Html.fromHtml(it.getString(R.string.pop_widget_title))
                    infoLink = it.getString(R.string.optimize_result_done)
                    itemGo.element = 0
                    actionTextId = R.drawable.pop_widget
                }

                ResultFragment.ncType -> {
                    htmlText = Html.fromHtml(it.getString(R.string.notification_center_title))
                    infoLink = it.getString(R.string.notification_center_message)
                    // Only this mode makes the guide image visible. The binding already exists
                    // because onCreateView runs before onViewCreated.
                    this.binding?.guideImage?.let { imageView ->
                        imageView.visibility = View.VISIBLE
                    }
                    itemGo.element = R.id.action_adv_alert
                    actionTextId = R.drawable.pop_notify_center
                }

                10 -> {
                    htmlText = Html.fromHtml("<font color=\"#F50631\">" + it.getString(R.string.clean_albums_notify) + " </font>")
                    infoLink = it.getString(2131953220)
                    val app = App.instance
                    // The destination depends on the photoGuide2 preference as it stands when the
                    // view is built.
                    itemGo.element = if (AppEventsSettings.prefs.photoGuide2) {
                        R.id.action_adv_imgcompress
                    } else R.id.action_adv_comp
                    actionTextId = R.drawable.pop_compress
                }

                8 -> {
                    htmlText = Html.fromHtml(it.getString(R.string.standby_settings_des))
                    infoLink = it.getString(R.string.junk_clean)
                    itemGo.element = 2131363760
                    actionTextId = 2131233351
                }

                14 -> {
                    htmlText = Html.fromHtml(it.getString(R.string.title_smart_charge))
                    infoLink = it.getString(R.string.optimize_guide_des_switch_2)
                    itemGo.element = R.id.action_smart_charge
                    actionTextId = R.drawable.pop_smart_charge
                }

                17 -> {
                    htmlText = Html.fromHtml(it.getString(R.string.guide_clock_show_title))
                    infoLink = it.getString(R.string.guide_clock_show_des)
                    val app = App.instance
                    // Picks one of two destinations from the clock guide flag, read when the view
                    // is built.
                    itemGo.element = if (com.facebook.appevents.g_2.o().getClockShowGuide2()) {
                        2131363751
                    } else 2131363750
                    actionTextId = 2131233472
                }
            }

            binding?.let { p ->
                p.actionButton.setOnClickListener(ActionClickListener(this, itemGo, scanType, 0))
                p.cancelButton.setOnClickListener(ClickDispatcher(this, 11))
                // Texts and icon are set only when a branch produced a message; otherwise the
                // layout's defaults remain.
                htmlText?.let { spanned ->
                    if (infoLink.isNotEmpty()) {
                        // Capitalize each word of the button text
                        val ss = infoLink.split(" ")
                        // For example, "scan  deep now" splits into scan, an empty word, deep and
                        // now, and becomes "Scan  Deep Now ". An empty word adds only its
                        // separator space, and a trailing space is always left.
                        val size = ss.size
                        val text = StringBuffer()
                        for (i in 0 until size) {
                            val s = ss[i]
                            if (s.isNotEmpty()) {
                                // The first character is uppercased without a locale, while the
                                // rest of the word is lowercased with the default locale.
                                text.append(Character.toUpperCase(s[0]))
                                val substring = s.substring(1)
                                val locale: Locale = Locale.getDefault()
                                text.append(substring.lowercase(locale))
                            }
                            text.append(" ")
                        }
                        infoLink = text.toString()
                    }
                    p.actionButton.text = infoLink
                    p.messageText.text = spanned
                    p.iconImage.setImageResource(actionTextId)
                }
            }
        }

    }
}
