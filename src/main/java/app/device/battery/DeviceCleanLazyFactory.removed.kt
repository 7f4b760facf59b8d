// Moved aside from DeviceCleanLazyFactory.kt (never compiled): case 1 of this merged factory: nothing constructs it, and it reads an obfuscated view-model member (t) that has no counterpart in the tree.
// ---- first commit lines 4-4
import app.junk.scan.JunkScanViewModel
// ---- first commit lines 28-32
            1 -> {
                // Throws if the view model is not a JunkScanViewModel.
                val viewModel = fragment.viewModel.value as JunkScanViewModel
                return F8.h_2.l0(viewModel.t)
            }
