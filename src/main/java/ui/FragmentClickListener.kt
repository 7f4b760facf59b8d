/*
 * Click handler for the language page: mode 0 leaves the page, and any other mode applies the
 * language held in LanguageManager.localeHolder. Applying happens only when the chosen code
 * differs from the saved one and the fragment still has an activity; it then saves code and name
 * through g_2.o(), logs the event, and posts a DispatchRunnable that relaunches the app 300 ms
 * later on the main thread.
 */
package ui

import com.facebook.appevents.g_2
import android.os.Handler
import android.os.Looper
import android.view.View
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.language.LanguageFragment
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.canNavigate

class FragmentClickListener(
    private val fragment: LanguageFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // Mode 0 logs the event and returns to the home screen below the page, as the back key
            // does.
            0 -> {
                AnalyticsLogger.logEvent2("LANG_PAGE_RT")
                val nav = NavigationHelper.findNavController(fragment)
                nav?.canNavigate(R.id.mainFragment)
            }
            else -> {
                val managerDelegate = LanguageManager.instanceDelegate
                val newLanguage = LanguageManager.localeHolder.value
                val app = App.instance
                // Picking the language that is already saved does nothing, so no relaunch happens.
                if (g_2.o().language != newLanguage.code) {
                    val language = newLanguage.code
                    // Despite its name, countryCode holds the display name, which is saved as
                    // languageName.
                    val countryCode = newLanguage.name
                    // A fragment without an activity saves and applies nothing.
                    val activity = fragment.getActivity()
                    if (activity != null) {
                        g_2.o().language = language
                        g_2.o().languageName = countryCode
                        LanguageManager.localeHolder.value
                        AnalyticsLogger.logEvent2("LANG_APPLY")
                        // The relaunch is posted to the main looper after 300 ms instead of
                        // running inside the click.
                        Handler(Looper.getMainLooper()).postDelayed(
                            DispatchRunnable(0, activity, fragment),
                            300L
                        )
                    }
                }
            }
        }
    }
}
