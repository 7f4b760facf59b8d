/*
 * Custom toolbar view that inflates its layout, binds the child views and applies the title and
 * tool icon given as XML attributes. The init block builds a ToolbarBinding. Every lazy accessor
 * and the title and navigateTips properties read through that binding, so they need init to have
 * finished. setColorResId tints the title text and both buttons with one color.
 */
package com.alterel.junk.cleaner.dradavo

import app.util.clipParentToRadius
import app.res.TypedArrayReader
import app.ui.binding.ToolbarBinding
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder

class AppToolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var binding: ToolbarBinding

    /**
     * Each lazy accessor resolves from binding on first use and returns the same view after that.
     */
    val backBtn: ImageButton by lazy {
        binding.backBtn
    }
    val navigateBtn: ImageButton by lazy {
        binding.toolBtn
    }
    val navigateBtnTips: TextView by lazy {
        binding.tvTips
    }
    var title: String
        get() = binding.txtToolbarTitle.text.toString()
        set(value) {
            binding.txtToolbarTitle.text = value
        }

    val toolBrn: ImageView by lazy {
        binding.titleIcon
    }
    val tvSkipBtn: TextView by lazy {
        binding.tvSkip
    }
    /**
     * The backing field is updated after the view text, so the getter returns the last value set.
     * Its initial empty string is never pushed to the view.
     */
    var navigateTips = ""
        set(value) {
            binding.tvTips.text = value
            field = value
        }
    init {
        // Inflated without attaching and then added, so the inflated root becomes a direct child
        // of this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.activity_toolbar, this, false)
        addView(view)
        // Child views are required in this order; the first missing one aborts with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val backButton = ViewFinder.findChildViewById(R.id.back_btn, view) as ImageButton? ?: missingView(R.id.back_btn)
        val navigateContainer = ViewFinder.findChildViewById(R.id.navigateBtnContainer, view) as FrameLayout? ?: missingView(R.id.navigateBtnContainer)
        val toolButton = ViewFinder.findChildViewById(R.id.tool_btn, view) as ImageButton? ?: missingView(R.id.tool_btn)
        val tipsView = ViewFinder.findChildViewById(R.id.tv_tips, view) as TextView? ?: missingView(R.id.tv_tips)
        val titleView = ViewFinder.findChildViewById(R.id.txt_toolbar_title, view) as TextView? ?: missingView(R.id.txt_toolbar_title)
        val titleIcon = ViewFinder.findChildViewById(R.id.title_icon, view) as ImageView? ?: missingView(R.id.title_icon)
        val skipView = ViewFinder.findChildViewById(R.id.tv_skip, view) as TextView? ?: missingView(R.id.tv_skip)
        // The cast needs the layout root to be a RelativeLayout; any other root throws
        // ClassCastException.
        binding = ToolbarBinding(view as RelativeLayout, backButton, navigateContainer, toolButton, tipsView, titleView, titleIcon, skipView)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppToolbar)
        try {
            // Index 1 of the AppToolbar styleable holds the title. Any exception while reading it
            // leaves the title empty.
            titleView.text = TypedArrayReader.readString(typedArray, 1)
        } catch (e2: Exception) {
            binding.txtToolbarTitle.text = ""
        }
        // Index 0 holds the tool icon. If the check or loading the image throws, the button is
        // hidden, so it shows only when the icon can be applied.
        try {
            TypedArrayReader.checkIndex(typedArray, 0)
            val resourceId = typedArray.getResourceId(0, 0)
            toolButton.visibility = View.VISIBLE
            toolButton.setImageResource(resourceId)
            toolButton.clipParentToRadius(20f)
        } catch (e2: Exception) {
            e2.printStackTrace()
            toolButton.visibility = View.GONE
        }
        // Recycled after both reads; the typed array must not be touched after this.
        typedArray.recycle()
    }


    fun getColorResId(): Int {
        return 0
    }

    /**
     * colorResId must be a color resource id. SRC_IN keeps each icon's alpha shape but replaces
     * its color, so a white back arrow is drawn in the chosen color.
     */
    fun setColorResId(colorResId: Int) {
        val color = AppEventsSettings.appContext.resources.getColor(colorResId)
        binding.txtToolbarTitle.setTextColor(color)
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.backBtn.setColorFilter(filter)
        binding.toolBtn.setColorFilter(filter)
    }

}
