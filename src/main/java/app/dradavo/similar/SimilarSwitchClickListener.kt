package app.dradavo.similar

import android.view.View
import androidx.lifecycle.viewModelScope
import app.ui.binding.SimilarInfoBinding
import app.viewmodel.CleanViewModel
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarInfoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listener for the hint and selection rows of SimilarInfoFragment.
 *
 * kind 0: hides the hint view.
 * kind 1: toggles select-all for every item.
 * Any other kind: flips the switch and selects all but the first item of each group.
 */
class SimilarSwitchClickListener(
    private val fragment: SimilarInfoFragment,
    private val binding: SimilarInfoBinding,
    private val kind: Int,
) : View.OnClickListener {

    /**
     * Fixes kind 2, the switch branch.
     */
    constructor(binding: SimilarInfoBinding, fragment: SimilarInfoFragment) : this(fragment, binding, 2)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.previewShown = false
                binding.previewOverlay.visibility = View.GONE
            }
            1 -> {
                // Select-all inverts the current state; with updateUI true,
                // selectAllItemsCoroutine sets isAutoCleaning to the new value.
                val enabled = !fragment.isAutoCleaning
                fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    selectAllItemsCoroutine(fragment, enabled, true)
                }
            }
            else -> {
                val host = fragment
                val views = binding
                val switchView = views.autoCleanSwitch
                // The switch is flipped before the launch, so the IO work gets the new state
                // through checked.
                switchView.isChecked = !switchView.isChecked
                val checked = switchView.isChecked
                host.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // false leaves the first child of each group unchecked.
                    selectAllItemsCoroutine(host, checked, false)
                }
            }
        }
    }
}
