/*
 * Shows an empty-state message. The view inflates its layout into itself, wraps the required tips
 * text view in a binding, and sets that text from the XML attribute at index 0 of
 * AttrIds.stripAttrIds.
 */
package com.alterel.junk.cleaner.dradavo.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.junk.scan.AttrIds
import app.res.TypedArrayReader
import app.ui.binding.SingleViewBinding
import com.alterel.junk.cleaner.dradavo.R

class NoDataView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    val binding: SingleViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_packages_empty_view, this)
        // Construction fails at once, naming the resource, if the layout lacks tv_tips, so the
        // binding is never built around a missing view.
        val tvTips = findViewById<TextView>(R.id.tv_tips) ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tv_tips)))
        binding = SingleViewBinding(this, tvTips)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        val array = context.obtainStyledAttributes(attrs, AttrIds.stripAttrIds)
        try {
            // If the read fails, the stack trace is printed and the layout's own text stays.
            tvTips.text = TypedArrayReader.readString(array, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The array is recycled after the try, whether or not the read threw.
        array.recycle()
    }
}
