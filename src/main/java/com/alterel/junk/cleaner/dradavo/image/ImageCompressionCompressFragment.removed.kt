// Moved aside from ImageCompressionCompressFragment.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 15-15
import app.util.AppUtils
// ---- first commit lines 54-68
                // Two child coroutines, each storing its own result in the activity-scoped view
                // model regardless of the other.
                launch {
                    val duplicateResult = ImageUtils.loadDuplicateImages(requireContext())
                    // A null result leaves the view model's duplicate images unchanged.
                    duplicateResult?.let {
                        viewModel.setDuplicateCompressImages(duplicateResult)
                    }
                }

                launch {
                    val appsList = AppUtils.getAppsList(requireContext(), true)
                    // Stored even when the list is empty.
                    viewModel.setApkCompressImages(appsList)
                }
