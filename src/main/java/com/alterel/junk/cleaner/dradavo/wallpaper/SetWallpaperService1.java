/*
 * Live wallpaper service whose engines are each a new WallpaperEngine bound to this service.
 */
package com.alterel.junk.cleaner.dradavo.wallpaper;

import wallpaper.WallpaperEngine;

import android.service.wallpaper.WallpaperService;

public final class SetWallpaperService1 extends WallpaperService {
    /**
     * A constant false, copied into a local in WalllPaperActivity.onStart.
     */
    public static final boolean defaultValue = false;

    @Override
    public final WallpaperService.Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }
}
