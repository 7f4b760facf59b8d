package com.alterel.junk.cleaner.dradavo.junk.junk

import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.jvm.internal.Ref

/**
 * Vertical list, since orientation 1 is VERTICAL. e() reads the shared flag each time.
 */
class JunkLayoutManager(private val scrollState: Ref.BooleanRef) : LinearLayoutManager(1) {
    override fun e(): Boolean {
        return this.scrollState.element
    }
}
