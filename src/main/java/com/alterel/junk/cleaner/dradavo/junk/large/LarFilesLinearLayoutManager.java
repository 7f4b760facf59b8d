package com.alterel.junk.cleaner.dradavo.junk.large;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Overrides one inherited method to always answer false; everything else is inherited unchanged.
 */
public final class LarFilesLinearLayoutManager extends LinearLayoutManager {
    @Override
    public final boolean e() {
        return false;
    }

    public LarFilesLinearLayoutManager(int i) {
        super(i);
    }
}
