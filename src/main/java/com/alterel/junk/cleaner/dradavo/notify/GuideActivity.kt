/*
 * Shows a guide screen whose window fills the screen, with gravity at the bottom center. Before
 * creation, the base context is wrapped with the saved language on API 24 and above. Any failure
 * there falls back to the plain context. The button on the screen forwards clicks to
 * FragmentClickListener.
 */
package com.alterel.junk.cleaner.dradavo.notify

import com.facebook.appevents.g_2
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.alterel.junk.cleaner.dradavo.R
import app.notification.FragmentClickListener
import ui.LanguageManager

class GuideActivity : Activity() {

    /**
     * The decor view has window layout parameters only after attachment, so the size and gravity
     * are changed here and pushed back with updateViewLayout.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        val gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM

        val v = window.decorView
        val lp = v.layoutParams as WindowManager.LayoutParams
        lp.width = width
        lp.height = height
        lp.gravity = gravity

        windowManager.updateViewLayout(v, lp)
    }

    /**
     * On every path the method ends in a super.attachBaseContext call, using newBase whenever
     * reading the language or wrapping it throws.
     */
    override fun attachBaseContext(newBase: Context) {
        try {
            val language = g_2.o().language.toString()
            // An empty language or an API level below 24 leaves the context unwrapped.
            if (language.isNotEmpty() && Build.VERSION.SDK_INT >= 24) {
                try {
                    LanguageManager.localeHolder.value
                    val context =
                        LanguageManager.wrap(
                            newBase,
                            language
                        )
                    super.attachBaseContext(context)
                } catch (exception: Exception) {
                    super.attachBaseContext(newBase)
                }
            } else {
                super.attachBaseContext(newBase)
            }
        } catch (exception: Exception) {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(2131558876)

        // The non-null assertions throw if the layout lacks either view.
        val comfirmButton = findViewById<RelativeLayout>(R.id.guide_bt)!!
        val tvContext = findViewById<TextView>(R.id.privacy_policy)!!

        // The notification activation title is inserted into the guide text's format string.
        tvContext.text = this.getString(
            R.string.guide_tv_context,
            this.getString(R.string.notify_activation_guide_title),
            )

        comfirmButton.setOnClickListener(FragmentClickListener(this, 0))
    }

    companion object {

        const val DEFAULT_FLAGS = 0

    }

}
