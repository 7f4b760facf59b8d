package app.junk.ui

import app.alsalor.scan.openDeepCleaning
import com.alterel.junk.cleaner.dradavo.junk.alsalor.download.FCDownloadFragment
import com.facebook.appevents.AppEventsSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hands the checked downloads to the cleaning page: their paths go into selectedAudios and their
 * size into bytesTotalB (and onto the cleaned total), then the cleaning page opens.
 */
class ResultCheck(private val fragment: FCDownloadFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val selected = DownloadFileStore.files.filter { it.isChecked && !it.isTitle && !it.isBottom }
        fragment.viewModel.selectedAudios.clear()
        fragment.viewModel.selectedAudios.addAll(selected.map { it.path })
        fragment.viewModel.bytesTotalB = selected.sumOf { it.size }
        AppEventsSettings.prefs.t(AppEventsSettings.prefs.b() + fragment.viewModel.bytesTotalB)
        withContext(Dispatchers.Main) {
            fragment.openDeepCleaning(fragment.fromType, fragment.binding?.toolbar?.title)
        }
    }
}
