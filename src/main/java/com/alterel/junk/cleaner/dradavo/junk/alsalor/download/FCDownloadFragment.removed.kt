// Moved aside from FCDownloadFragment.kt (never compiled): the first commit's download-page code written against another app's model (util.Analytics/LottieHelper/SizeFormatter, DownloadStore with isDeleted, viewModel.asyncDeleteDownloadFile) and the R8 outline call i_2.j() whose body is nowhere in the tree; the page now works through its helpers in app/junk/ui.
// ---- first commit lines 4-5
import android.os.Handler
import android.os.Looper
// ---- first commit lines 30-32
import util.Analytics
import util.LottieHelper
import util.SizeFormatter
// ---- first commit lines 152-152
        i_2.j()
// ---- first commit lines 154-161
        binding?.cleanButton?.setOnClickListener {
            // Every item's isDeleted is overwritten from isSelected before the delete starts, so
            // items not selected are marked not deleted.
            DownloadStore.items.forEach {
                it.isDeleted = it.isSelected
            }
            viewModel.asyncDeleteDownloadFile(binding, requireActivity(), adapter)
        }
