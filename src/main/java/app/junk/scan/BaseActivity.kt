/*
 * Base for screens that applies a stored language, draws under a transparent status bar and
 * records each live instance in ActivityTracker through weak references. onCreate adds the
 * instance to the lists, and onDestroy removes it by matching the referent. As a result, entries
 * exist only for activities between those two calls.
 */
package app.junk.scan

import com.facebook.appevents.g_2
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity
import com.alterel.junk.cleaner.dradavo.splash.SplashActivity
import ui.LanguageManager
import java.lang.ref.WeakReference

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Declared final so every subclass gets the same locale handling. Each branch, including both
     * exception paths, calls super.attachBaseContext exactly once, falling back to the unwrapped
     * newBase.
     */
    final override fun attachBaseContext(newBase: Context) {
        try {
            val app = App.instance
            val sp = g_2.o()
            val lang = sp.i().toString()
            
            // The locale wrap runs only for a non-empty language string on API 24 or above.
            if (lang.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    LanguageManager.localeHolder
                    
                    LanguageManager.localeHolder.value
                    
                    // Wrap context with locale
                    val wrappedContext = LanguageManager.wrapContext(newBase, lang)
                    
                    super.attachBaseContext(wrappedContext)
                } catch (e: Exception) {
                    super.attachBaseContext(newBase)
                }
            } else {
                super.attachBaseContext(newBase)
            }
        } catch (e: Exception) {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Set transparent status bar
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = 
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        
        // Track activity
        ActivityTracker.activities.add(WeakReference(this))
        // Splash and loading screens are tracked in activities but kept out of pendingActivities.
        if (this !is SplashActivity && this !is LoadingActivity) {
            ActivityTracker.pendingActivities.add(WeakReference(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Entries are removed by comparing each WeakReference's referent with this activity.
        ActivityTracker.activities.removeAll(
            WeakRefActivityMatcher(this, 0)
        )
        ActivityTracker.pendingActivities.removeAll(
            WeakRefActivityMatcher(this, 1)
        )
    }

    override fun onStart() {
        super.onStart()
    }
}
