package com.alterel.junk.cleaner.dradavo.junk.large;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical list that never scrolls by itself (it sits in a scrolling page); everything else is
 * inherited unchanged.
 */
public final class LarFilesLinearLayoutManager extends LinearLayoutManager {
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public LarFilesLinearLayoutManager(int i) {
        // LinearLayoutManager does not use the context; the orientation is i.
        super(null, i, false);
    }
}
