/*
 * Shows a pair of photos side by side, a left and a right PhotoPairSubItemView, with one selection
 * flag between them. Tapping either side flips isChecked through setChecked and reports the new
 * value to checkChangeListener. The preview button calls mirrorPreviewClickListener. setChecked is
 * the only method that swaps the two selection icons, so code that changes the choice should go
 * through it.
 */
package com.alterel.junk.cleaner.dradavo.image.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import binding.PhotoPairBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.alterel.junk.cleaner.dradavo.R

class PhotoPairItemVew(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    lateinit var binding: PhotoPairBinding
    var mirrorPreviewClickListener: Function0<Unit>? = null
    var checkChangeListener: Function1<Boolean, Unit>? = null
    /**
     * Glide.with(this) ties the image requests to this view.
     */
    val glide: RequestManager by lazy {
        Glide.with(this)
    }
    private var isChecked = false

    /**
     * Exposes the top and bottom containers of the bound layout to the owner.
     */
    fun getLlTop(): View {
        return binding.llTop
    }

    fun getLlBottom(): View {
        return binding.llBottom
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_photo_pair, this, false)
        addView(view)
        // Every required child must be present; a missing one is reported by its resource name
        val leftItem = view.findViewById<PhotoPairSubItemView>(R.id.left_item)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.left_item))
        val leftTitle = view.findViewById<LinearLayout>(R.id.left_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.left_title))
        val llBottom = view.findViewById<View>(R.id.ll_bottom)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_bottom))
        val llTop = view.findViewById<View>(R.id.ll_top)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_top))
        val previewButton = view.findViewById<ImageView>(R.id.preview_button)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.preview_button))
        val rightItem = view.findViewById<PhotoPairSubItemView>(R.id.right_item)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.right_item))
        binding = PhotoPairBinding(
            view as LinearLayout, leftItem, llBottom, llTop, previewButton, rightItem
        )
        // Both sides share one flag, so a tap on either flips it. With isChecked true (right shows
        // select_item), a tap on the right calls setChecked(false), the left then shows
        // select_item and the listener gets false.
        binding.rightItem.setOnClickListener {
            setChecked(!isChecked)
            checkChangeListener?.invoke(
                isChecked
            )
        }

        binding.leftItem.setOnClickListener {
            setChecked(!isChecked)
            checkChangeListener?.invoke(
                isChecked
            )
        }

        binding.previewButton.setOnClickListener {
            mirrorPreviewClickListener?.invoke()
        }
        // The two sides get different title backgrounds: the right one uses big_title_bg, the left
        // one little_title_bg.
        binding.rightItem.binding.title.setBackgroundResource(R.drawable.big_title_bg)
        binding.leftItem.binding.title.setBackgroundResource(R.drawable.little_title_bg)
        // Only the flag is set here; the icons are first assigned when setChecked runs.
        isChecked = true
    }

    /**
     * true marks the right item with select_item and false marks the left one; the other side gets
     * default_item in both cases.
     */
    fun setChecked(value: Boolean) {
        if (value) {
            binding.rightItem.binding.icon.setImageResource(R.drawable.select_item)
            binding.leftItem.binding.icon.setImageResource(R.drawable.default_item)
        } else {

            binding.rightItem.binding.icon.setImageResource(R.drawable.default_item)
            binding.leftItem.binding.icon.setImageResource(R.drawable.select_item)
        }

        isChecked = value
    }

    companion object {
        val defaultIndex = 0
    }
}
