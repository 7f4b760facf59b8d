package com.alterel.junk.cleaner.dradavo.junk.junk

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.jvm.internal.Ref

/**
 * Vertical list. canScrollVertically reads the shared flag each time.
 */
class JunkLayoutManager(context: Context, private val scrollState: Ref.BooleanRef) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return this.scrollState.element
    }
}
