package com.facebook.appevents

import android.content.Context
import android.view.View

/**
 * The shorter name under which most of the app reaches [ViewFinder]'s view lookup (g) and toast
 * (s).
 */
object i_2 {
    @JvmStatic fun <T : View> g(id: Int, rootView: View): T? = ViewFinder.findChildViewById(id, rootView)
    @JvmStatic fun s(context: Context?, message: CharSequence?) = ViewFinder.showToast(context, message)
}
