/*
 * Answers each call with an object looked up through the fragment, picked by the kind fixed at
 * construction. Nothing is cached, so every invoke reads the fragment's current activity again.
 * Extending Lambda with arity 0 and implementing () -> Any lets an instance go wherever a
 * no-argument function returning Any is accepted. A store and a factory taken from the same
 * activity are the two inputs androidx ViewModelProvider uses to build view models scoped to that
 * activity.
 */
package app.battery.coroutines

import androidx.fragment.app.Fragment

/**
 * A zero-argument provider keyed by kind. Kind 0, odd kinds from 3 up, and any kind above 28
 * return the activity's ViewModelStore. Kind 1 and even kinds from 4 to 28 return the activity's
 * default ViewModelProvider factory. Kind 2 returns Glide's drawable request for the fragment.
 */
class FragmentOwnerLambda(
    val fragment: Fragment,
    val kind: Int
) : kotlin.jvm.internal.Lambda<Any>(0), () -> Any {

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so every
     * branch except kind 2 must be called only while the fragment has an activity.
     */
    override fun invoke(): Any {
        when (kind) {
            // Pairing this store with the factory from kind 1, or kind 3 with kind 4, gives view
            // models owned by the activity and shared by every fragment in it.
            0 -> {
                return fragment.requireActivity().viewModelStore
            }
            1 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            2 -> {
                // Glide.with(fragment) ties the request to the fragment's lifecycle, and each call
                // returns a new drawable request builder.
                return com.bumptech.glide.Glide.with(fragment).asDrawable()
            }
            3 -> {
                return fragment.requireActivity().viewModelStore
            }
            4 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            5 -> {
                return fragment.requireActivity().viewModelStore
            }
            6 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            7 -> {
                return fragment.requireActivity().viewModelStore
            }
            8 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            9 -> {
                return fragment.requireActivity().viewModelStore
            }
            10 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            11 -> {
                return fragment.requireActivity().viewModelStore
            }
            12 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            13 -> {
                return fragment.requireActivity().viewModelStore
            }
            14 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            15 -> {
                return fragment.requireActivity().viewModelStore
            }
            16 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            17 -> {
                return fragment.requireActivity().viewModelStore
            }
            18 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            19 -> {
                return fragment.requireActivity().viewModelStore
            }
            20 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            21 -> {
                return fragment.requireActivity().viewModelStore
            }
            22 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            23 -> {
                return fragment.requireActivity().viewModelStore
            }
            24 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            25 -> {
                return fragment.requireActivity().viewModelStore
            }
            26 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            27 -> {
                return fragment.requireActivity().viewModelStore
            }
            28 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            else -> {
                // Negative kinds also land here; for example kind -1 skips every numbered branch
                // and returns the activity's ViewModelStore.
                return fragment.requireActivity().viewModelStore
            }
        }
    }
}
