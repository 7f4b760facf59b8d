/*
 * On each call, returns either the hosting activity's default ViewModel factory or its
 * ViewModelStore, chosen by kind, so that view models are scoped to the activity. Odd kinds from 1
 * to 13 give the store, and every other kind gives the factory.
 */
package app.boost.scan

import androidx.fragment.app.Fragment

private class FragmentViewModelSource(
    private val fragment: Fragment,
    private val kind: Int
) : Function0<Any?> {

    /**
     * requireActivity throws IllegalStateException when the fragment is detached. For example,
     * kind 7 yields the store and kind 20 yields the factory.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.requireActivity().defaultViewModelProviderFactory
        1 -> fragment.requireActivity().viewModelStore
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelProviderFactory
        5 -> fragment.requireActivity().viewModelStore
        6 -> fragment.requireActivity().defaultViewModelProviderFactory
        7 -> fragment.requireActivity().viewModelStore
        8 -> fragment.requireActivity().defaultViewModelProviderFactory
        9 -> fragment.requireActivity().viewModelStore
        10 -> fragment.requireActivity().defaultViewModelProviderFactory
        11 -> fragment.requireActivity().viewModelStore
        12 -> fragment.requireActivity().defaultViewModelProviderFactory
        13 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
