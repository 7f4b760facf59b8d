package com.alterel.junk.cleaner.dradavo

import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.service.wallpaper.WallpaperService
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test-side shadow of WallpaperManager (robolectric.properties names it): Robolectric 4.18.1's own
 * names a class that SDK 35 lacks. It holds the device's live wallpaper, which the system's picker
 * sets ([AppRun.setLiveWallpaper]).
 */
@Implements(WallpaperManager::class)
class LiveWallpaperShadow {
    @Implementation
    protected fun getWallpaperInfo(): WallpaperInfo? = component?.let {
        val context = RuntimeEnvironment.getApplication()
        val service = context.packageManager.queryIntentServices(
            Intent(WallpaperService.SERVICE_INTERFACE).setComponent(it), PackageManager.GET_META_DATA
        ).single()
        WallpaperInfo(context, service)
    }

    companion object {
        /** The live wallpaper's service; none on a new device. */
        @JvmStatic
        var component: ComponentName? = null
    }
}
