/*
 * Shows photos in groups in an expandable list, lets the user check them, and shows how many are
 * checked along with an estimated saved size. The activity-scoped JunkScanViewModel supplies the
 * groups through selectionSourceAlias. CompressionState.skipRefresh decides how they are loaded:
 * updateGroups(…, true) rebuilds them and the summary is redrawn, while updateGroups(…, false)
 * restores them. Click handlers and adapter callbacks are objects built from this fragment and a
 * fixed integer index. updateSummary is the one place that turns the adapter's items into the
 * header texts, the animation state and the action button's enabled state.
 */
package com.alterel.junk.cleaner.dradavo.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import binding.ImageCompressionInfoBinding
import com.alterel.junk.cleaner.dradavo.R
import app.ads.DispatchingLambda
import app.ads.MultiCaseFunction
import app.compress.FilterModeSupplier
import app.compress.InfoClickListener
import app.compress.InfoLazyProvider
import app.dialogs.RateDialogFragment
import app.battery.coroutines.ClickDispatchListener
import photo.picker.PhotoSelectorAdapter
import photo.picker.SubItem
import state.CompressionState
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.playLottie
import app.junk.scan.JunkScanViewModel

class ImageCompressionInfoFragment : Fragment() {
    var sheetShown = false

    val viewModel: JunkScanViewModel by activityViewModels()

    /**
     * Built on first access by invoking the InfoLazyProvider object and casting its result. That
     * first access is normally the setAdapter call in onViewCreated, and a result of another type
     * throws ClassCastException there.
     */
    val adapter: PhotoSelectorAdapter by lazy { InfoLazyProvider(this, 2)() as PhotoSelectorAdapter }

    val dialog: RateDialogFragment by lazy { FilterModeSupplier.MODE_PHOTOS() as RateDialogFragment }

    /**
     * Set in onCreateView and always read with safe calls, so code that runs without a view does
     * nothing instead of throwing.
     */
    var binding: ImageCompressionInfoBinding? = null

    val requestManager = lazy(InfoLazyProvider(this, 1))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ImageCompressionInfoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before onResume. When onViewCreated found a non-empty list, it has
        // already cleared skipRefresh, so this summary runs. With an empty list the flag stays set
        // and the summary is skipped. The flag is read again on every resume.
        if (!CompressionState.skipRefresh) {
            updateSummary(adapter.getAllItems())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.backBtn?.setOnClickListener(
            InfoClickListener(this, 1)
        )

        // Delegated local: addCallback reads it on the next line, so the InfoLazyProvider value is
        // created there. Registering it with viewLifecycleOwner removes the callback when the view
        // is destroyed.
        val backCallback: OnBackPressedCallback by lazy { InfoLazyProvider(this, 0)() as OnBackPressedCallback }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        AnalyticsLogger.logEvent2("COM_LIST_PAGE")

        binding?.apply {
            toolbar.setColorResId(R.color.themeColor)
            expandableList.setAdapter(adapter)

            actionLayout.setOnClickListener(
                InfoClickListener(this@ImageCompressionInfoFragment, 0)
            )
            // The adapter keeps these lambdas, and each invocation builds a new DispatchingLambda
            // or MultiCaseFunction with this fragment and a fixed index.
            adapter.callback = { group, child -> DispatchingLambda(this@ImageCompressionInfoFragment, 8).invoke(group, child) }
            adapter.toggleListener = { path -> MultiCaseFunction(
                6,
                this@ImageCompressionInfoFragment,
                this
            ).invoke(path) }

            previewLayout.setOnClickListener(ClickDispatchListener(6, this@ImageCompressionInfoFragment, this))

            viewModel.showPermissionDialog(this@ImageCompressionInfoFragment)

            // A null or empty list loads nothing and leaves both the adapter's contents and
            // skipRefresh as they were.
            val photoList = viewModel.selectionSourceAlias.value
            if (!photoList.isNullOrEmpty()) {
                // With skipRefresh set, the groups are restored with false and the summary is left
                // to onResume. Clearing the flag first makes the next load take the true path.
                if (CompressionState.skipRefresh) {
                    CompressionState.skipRefresh = false
                    adapter.updateGroups(photoList, false)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.updateGroups(photoList, true)
                    adapter.notifyDataSetChanged()
                    updateSummary(adapter.getAllItems())
                }
                // Opens the first group so that items show without a tap; this line is only
                // reached when photoList had entries.
                expandableList?.expandGroup(0)
            }
        }
    }

    /**
     * Hides the photo preview when sheetShown is set, otherwise shows the dialog. This method never
     * sets sheetShown to true.
     */
    fun toggleSheet() {
        if (sheetShown) {
            binding?.previewLayout?.visibility = View.GONE
            sheetShown = false
        } else {
            dialog.showSafely(parentFragmentManager)
        }
    }

    fun updateSummary(data: ArrayList<SubItem>) {
        // Computed once and reused for the animation, both texts and both enabled flags, so they
        // always agree.
        val hasSelection = data.any { it.isChecked }

        binding?.apply {
            val countText = titleText
            val sizeText = subtitleText
            val animView = lottieView

            if (hasSelection) {
                animView.visibility = View.VISIBLE
                animView.playLottie("home_btn_bg.json", android.graphics.Color.WHITE)

                val selected = data.filter { it.isChecked }
                // Example: three checked items pass 3 to imgCompInfoCountFormat, and that
                // formatted text fills comPhotoFoundTxt.
                sizeText.text = getString(R.string.comPhotoFoundTxt, getString(R.string.imgCompInfoCountFormat, selected.count()))

                // Compression is estimated to save a quarter of the selected size
                val totalSize = data.filter { it.isChecked }.sumOf { it.data.size }
                countText.text = getString(R.string.COMSaveSpaceTxt, AppUtils.formatSize(totalSize.times(0.75).toLong()).toString())
            } else {
                // The animation is cancelled before it is hidden. The size line still uses
                // COMSaveSpaceTxt, filled with formatSize(0L).
                animView.cancelAnimation()
                animView.visibility = View.GONE
                sizeText.text = getString(R.string.comPhotoNotFoundTxt)
                countText.text = getString(R.string.COMSaveSpaceTxt, AppUtils.formatSize(0L).toString())
            }

            // Both the action container and its icon are disabled when nothing is checked, so the
            // actionLayout click handler cannot fire with an empty selection.
            actionLayout.isEnabled = hasSelection
            actionIcon.isEnabled = hasSelection
        }
    }
}
