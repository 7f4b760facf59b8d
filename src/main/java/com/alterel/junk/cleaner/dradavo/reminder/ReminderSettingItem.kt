/*
 * A compound row that inflates a layout with a title, a content text and a switch, and keeps them
 * in a binding. It fills the title and content from XML attributes. Construction throws if any of
 * the three child views is missing. The accessors and setOnCheckedChangeListener all delegate to
 * the binding, so they are usable only once init has finished.
 */
package com.alterel.junk.cleaner.dradavo.reminder

import com.facebook.appevents.i_2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import app.ads.ReminderSettingItemBinding
import app.res.TypedArrayReader
import com.alterel.junk.cleaner.dradavo.R

/**
 * Two-argument constructor with defStyleAttr 0, matching the signature the layout inflater calls
 * for XML-declared views.
 */
class ReminderSettingItem(context: Context, attributes: AttributeSet?) : FrameLayout(context, attributes, 0)  {

    private val binding : ReminderSettingItemBinding

    val titleTv : TextView
        get() = binding.titleTv

    val contentTv : TextView
        get() = binding.contentTv

    val switchMaterial : Switch
        get() = binding.switchBtn

    init {
        // Inflated with attachToRoot false and then added by hand, so itemView is the inflated
        // root rather than this. The lookups and the RelativeLayout cast below depend on that
        // root.
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.renewals_middle_item,
            this,
            false
        )
        addView(itemView)

        // Checked in order: content, then switch, then title. Each else branch throws naming its
        // own id.
        var contentTv = i_2.g(R.id.content_tv, itemView) as TextView?
        if (contentTv != null) {
            var switchBtn = i_2.g(R.id.switch_btn, itemView) as Switch?
            if (switchBtn != null) {
                val titleTv = i_2.g(R.id.title_tv, itemView) as TextView?
                if (titleTv != null) {
                    // Assigned only on the path where all three views exist. Every other path
                    // throws, which lets the val be definitely assigned before the getters run.
                    binding =
                        ReminderSettingItemBinding(
                            itemView as RelativeLayout,
                            contentTv,
                            switchBtn,
                            titleTv,
                            6
                        )

                } else {
                    throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.title_tv))
                }
            } else {
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.switch_btn))
            }
        } else {
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.content_tv))
        }

        // The indexes below refer to positions in R.styleable.ReminderSettingItem: 1 is read as the
        // title and 0 as the content.
        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.ReminderSettingItem)

        // Each attribute is read in its own try, so a failed title read still lets the content be
        // read. On failure the stack trace is printed and the text stays as inflated.
        try {
            val title = TypedArrayReader.readString(typedArray, 1)
            titleTv.text = title
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        try {
            val content = TypedArrayReader.readString(typedArray, 0)
            binding.contentTv.text = content
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // Reached even when a read failed, since both reads catch Exception, so the TypedArray is
        // always returned.
        typedArray.recycle()
    }


    /**
     * Goes to the inner switch, not to this FrameLayout, and replaces any listener set earlier.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.switchBtn.setOnCheckedChangeListener(listener)
    }

}
