// Moved aside from FCEmptyDirFragment.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 4-5
import android.os.Handler
import android.os.Looper
// ---- first commit lines 31-33
import util.Analytics
import util.DisplayUtil
import util.LottieHelper
// ---- first commit lines 153-153
        i_2.j()
// ---- first commit lines 174-186
        }
        viewModel.emptyDirs.observe(viewLifecycleOwner) {
            updateUi(this, it)
        }
        binding?.selectAllIcon?.setOnClickListener {
            // Taps before the list has loaded are ignored and do not flip hasSelectAll.
            val files = viewModel.emptyDirs.value ?: return@setOnClickListener

            hasSelectAll = !hasSelectAll
            // Every item gets the new flag, then the whole list is redrawn and the button state
            // recomputed.
            files.forEach { item ->
                item.isSelected = hasSelectAll
