package wallpaper

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.alterel.junk.cleaner.dradavo.wallpaper.SetWallpaperService1
import com.alterel.junk.cleaner.dradavo.wallpaper.SetWallpaperService2
import com.alterel.junk.cleaner.dradavo.wallpaper.SetWallpaperService3
import com.alterel.junk.cleaner.dradavo.wallpaper.SetWallpaperService4
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperActivity
import com.facebook.appevents.ViewFinder

/**
 * Clicks of the wallpaper screen: 0 (the icon) closes it; 1 to 4 open the system live-wallpaper
 * picker on wallpaper N and remember N in pendingAction, which onStart checks on return.
 */
class WallpaperClickListener(private val activity: WalllPaperActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val service = when (kind) {
            1 -> SetWallpaperService1::class.java
            2 -> SetWallpaperService2::class.java
            3 -> SetWallpaperService3::class.java
            4 -> SetWallpaperService4::class.java
            else -> {
                activity.finish()
                return
            }
        }
        activity.pendingAction = kind
        ViewFinder.skipNextBackground = true
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(activity, service))
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            // Systems without the direct picker get the list of live wallpapers.
            activity.startActivity(Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER))
        }
    }
}
