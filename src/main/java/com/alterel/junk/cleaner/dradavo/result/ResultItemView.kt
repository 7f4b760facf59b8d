/*
 * Custom FrameLayout that inflates a result row and fills its logo, size, content and button text
 * from XML attributes. Callers can later replace those texts or switch the button between two
 * looks. The inflated child is added to this view and bound once in init, so every setter and
 * setFirst write through that same binding. Each text property updates its bound view before
 * storing the value in its backing field.
 */
package com.alterel.junk.cleaner.dradavo.result

import com.facebook.appevents.g_2
import app.notification.FragmentClickListener
import app.ui.binding.ResultItemBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R

class ResultItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    companion object{
        const val DEFAULT_STATE = 0
    }
    /**
     * Assigned in init only after the inflated layout has been added, so the bound views sit
     * inside this view's own hierarchy.
     */
    val binding: ResultItemBinding
    init {
        // attachToRoot is false, so the call returns the inflated root itself, which the next line
        // then adds by hand.
        val view = LayoutInflater.from(context).inflate(R.layout.result_item, this, false)
        addView(view)
        binding = ResultItemBinding.bind(view)
        // Indexes into R.styleable.ResultItemView: 0 button text, 1 content, 2 logo, 3 memory size. A
        // missing logo falls back to the platform default app icon.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ResultItemView)
        binding.icLogo.setImageResource(typedArray.getResourceId(2, android.R.drawable.sym_def_app_icon))
        binding.memorySize.text = typedArray.getString(3)
        binding.tvBtn.text = typedArray.getString(0)
        binding.tvContent.text = typedArray.getString(1)
        binding.llMain.setOnClickListener(FragmentClickListener(this,7))
        // Must come after all four attribute reads, since the array is handed back here and must
        // not be read afterwards.
        typedArray.recycle()
    }

    /**
     * Writes to the memorySize view, the same view the memory size attribute filled in init. The
     * empty initial value is never pushed to the view, so the XML text stays until this property
     * is set.
     */
    var titleText: CharSequence = ""
        set(value) {
            binding.memorySize.text = value
            field = value
        }

    var contentText: CharSequence = ""
        set(value) {
            binding.tvContent.text = value
            field = value
        }

    var btnText: String = ""
        set(value) {
            binding.tvBtn.text = value
            field = value
        }
    var onItemClick: (() -> Unit)? = null

    /**
     * true gives the button the green rounded background with white text, false the dark
     * background with gray text. Each call sets both the background and the color, so repeated
     * calls can switch back and forth freely.
     */
    fun setFirst(isFirst:Boolean){

        if (isFirst){
            val app = App.instance
            binding.tvBtn.background = g_2.m().getDrawable(R.drawable.shape_corner_30_green)
            var color = g_2.m().resources.getColor(R.color.white)
            binding.tvBtn.setTextColor(color)
        }else{
            val app = App.instance
            binding.tvBtn.background = g_2.m().getDrawable(R.drawable.shape_corner_30_dark)
            var color = g_2.m().resources.getColor(R.color.gray_dark)
            binding.tvBtn.setTextColor(color)
        }
    }
}
