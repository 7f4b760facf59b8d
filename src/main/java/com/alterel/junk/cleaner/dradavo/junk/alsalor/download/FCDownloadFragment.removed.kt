// Moved aside from FCDownloadFragment.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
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
