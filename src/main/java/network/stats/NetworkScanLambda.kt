/*
 * Builds one of three objects for the network scan screen, chosen by index: a back-press callback,
 * a FragmentScope whose action is a DispatchingLambda over the fragment, or the screen's view
 * model. Indexes 0 and 1 get a new object on each invoke.
 */
package network.stats

import app.ads.DispatchingLambda
import app.dialogs.FragmentScope
import app.largefiles.BackPressCallback
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.alterel.junk.cleaner.dradavo.network.NetworkScanFragment

class NetworkScanLambda(
    val fragment: NetworkScanFragment,
    val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> BackPressCallback(fragment, 4)
            1 -> {
                FragmentScope().apply {
                    action = DispatchingLambda(fragment,17)
                }
            }

            else -> {
                val viewModelStore: ViewModelStore =
                    fragment.viewModelStore
                val defaultViewModelProviderFactory: ViewModelProvider.Factory =
                    fragment.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras: CreationExtras =
                    fragment.defaultViewModelCreationExtras
                // Every index other than 0 or 1 lands here, and the provider uses the fragment's
                // own store, so repeated calls for one fragment return the same NetworkViewModel.
                ViewModelProvider(
                    viewModelStore,
                    defaultViewModelProviderFactory,
                    defaultViewModelCreationExtras
                )[NetworkViewModel::class.java]

            }
        }
    }
}
