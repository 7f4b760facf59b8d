/*
 * Shows one row of up to three photo tiles. init inflates the row layout, adds it as this
 * FrameLayout's only child and binds the three PhotoItemSubView slots. setItems then hands list
 * positions 0 to 2 to getData, which fills a slot or hides it. Taps on a slot's icon or body
 * report the slot index through checkListener and clickListener; until the owner sets them, taps
 * do nothing.
 */
package com.alterel.junk.cleaner.dradavo.image.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import binding.PhotoItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.alterel.junk.cleaner.dradavo.R
import photo.PhotoItemData
import app.util.AppUtils

class PhotoItemView constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    lateinit var binding: PhotoItemBinding
    var clickListener: Function1<Int, Unit>? = null
    var checkListener: Function1<Int, Unit>? = null
    /**
     * Created on the first image load and tied to this view's context.
     */
    val glide: RequestManager by lazy { Glide.with(context) }

    val root: View get() = binding.container

    companion object {
        internal val defaultFlags = 0
    }

    init {
        // attachToRoot is false, so inflate returns the layout's own root, which is then added by
        // hand and cast to LinearLayout below.
        val view = LayoutInflater.from(context).inflate(R.layout.item_photo_layout, this, false)
        addView(view)
        // Every required child must be present; a missing one is reported by its resource name
        val rl0 = view.findViewById<PhotoItemSubView>(R.id.rl0)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rl0))
        val rl1 = view.findViewById<PhotoItemSubView>(R.id.rl1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rl1))
        val rl2 = view.findViewById<PhotoItemSubView>(R.id.rl2)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rl2))
        val container = view as LinearLayout
        binding = PhotoItemBinding(container, rl0, rl1, rl2, container)
    }

    /**
     * A null item leaves the slot INVISIBLE rather than GONE, so it still takes its space and the
     * other tiles keep their size and place in a short row.
     */
    fun getData(data: PhotoItemData?, subView: PhotoItemSubView, i: Int) {
        if (data == null) {
            subView.visibility = INVISIBLE
            return
        }
        subView.visibility = VISIBLE
        glide.load(data.path).centerCrop().into(subView.binding.thumbnail)
        if (data.checked) {
            subView.binding.sizeText.visibility = VISIBLE
            // A checked item shows a quarter of its size: a data.size of 4,000,000 gives
            // formatSize 1,000,000, with any fraction cut off by toLong.
            subView.binding.sizeText.text =
                AppUtils.formatSize((data.size * 0.25).toLong()).toString()
            // OR sets the strike-through bit, and the AND with its inverse below clears it,
            // leaving the name text's other paint flags untouched.
            subView.binding.nameText.paintFlags =
                subView.binding.nameText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            subView.binding.icon.setImageResource(2131233368)
        } else {
            subView.binding.sizeText.visibility = GONE
            subView.binding.nameText.paintFlags =
                subView.binding.nameText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            subView.binding.icon.setImageResource(R.drawable.minus_img)
        }
        // Listeners are replaced on each call, so a reused row reports the slot of its latest
        // data; i is the slot position 0 to 2, which the owner must map to its own list.
        subView.binding.icon.setOnClickListener {
            checkListener?.invoke(
                i
            )
        }
        subView.binding.layout.setOnClickListener {
            clickListener?.invoke(
                i
            )
        }

        // The name text shows the full size whether or not the item is checked.
        subView.binding.nameText.text = AppUtils.formatSize(data.size).toString()
    }

    fun setItems(list: MutableList<PhotoItemData>) {
        // getOrNull hides slots past the end of a short list: with two items, rl2 becomes
        // invisible. Items beyond index 2 are never shown.
        getData(list.getOrNull(0), binding.rl0, 0)
        getData(list.getOrNull(1), binding.rl1, 1)
        getData(list.getOrNull(2), binding.rl2, 2)
    }
}
