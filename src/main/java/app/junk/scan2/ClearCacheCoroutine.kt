package app.junk.scan2

import android.view.View
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment
import app.ui.binding.AdLoadingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 垃圾清除
 */
suspend fun JunkCleanFragment.clearCache(binding: AdLoadingBinding) {
    // Views may only be changed on the main thread; the deletes below run on the IO
    // dispatcher.
    withContext(Dispatchers.Main) { binding.svgaView.visibility = View.GONE }
    val list = ArrayList<JunkInfo>()
    // Selected items are copied first, so deletion works on a fixed snapshot. Group headers and the
    // closing row carry no path and are skipped.
    SizeBucket.entries.filter(JunkItemFilter).forEach { data -> if(data.isChecked){ list.add(data)} }
    withContext(Dispatchers.IO) { for (i in list) {
        try {
            // A failed delete is logged and skipped, so the remaining paths are still deleted.
            // A combined row carries each of its folders, split by the path separator.
            i.path.split(java.io.File.pathSeparator).forEach { FileDeleteUtils.deletePathRecursive(it) }
        } catch (ignore: Exception) { ignore.printStackTrace() }
    } }
}
