/*
 * Returns one of three kinds of value for a fragment, chosen by caseIndex each time invoke runs.
 * Even indexes 0 to 22, plus 26 and 28, return ConsentMappings.activityViewModelFactory. Odd
 * indexes 1 to 21, plus 25 and 27, return activityViewModelStore. Indexes 23 and 24 return a Glide
 * request builder. Each call computes its value again, and nothing is cached here.
 */
package app.alsalor.scan

import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import consent.ConsentMappings
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * The result is typed Any?, so each caller must cast it to the kind its index yields; a wrong
 * index shows up only at that cast.
 */
class FragmentVmSource(private val fragment: Fragment, private val caseIndex: Int) :
    (() -> Any?) {

    /**
     * Worked example: index 14 is even and gives the factory, and 15 is odd and gives the store.
     * Indexes 29 or -1 match no case and fall to the else branch, which also gives the store.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // The second argument is a fixed string literal passed along with the fragment; what is
        // done with it is up to ConsentMappings.
        0 -> ConsentMappings.activityViewModelFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
        1 -> ConsentMappings.activityViewModelStore(
            fragment,
            "requireActivity().viewModelStore"
        )
        2 -> ConsentMappings.activityViewModelFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
        3 -> ConsentMappings.activityViewModelStore(
            fragment,
            "requireActivity().viewModelStore"
        )
        4 -> ConsentMappings.activityViewModelFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
        5 -> ConsentMappings.activityViewModelStore(
            fragment,
            "requireActivity().viewModelStore"
        )
        6 -> ConsentMappings.activityViewModelFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
        7 -> ConsentMappings.activityViewModelStore(
            fragment,
            "requireActivity().viewModelStore"
        )
        8 -> ConsentMappings.activityViewModelFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
        9 -> ConsentMappings.activityViewModelStore(
            fragment,
            "requireActivity().viewModelStore"
        )
        10 -> ConsentMappings.activityViewModelFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
        11 -> ConsentMappings.activityViewModelStore(
            fragment,
            "requireActivity().viewModelStore"
        )
        12 -> ConsentMappings.activityViewModelFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
        13 -> ConsentMappings.activityViewModelStore(
            fragment,
            "requireActivity().viewModelStore"
        )
        14 -> ConsentMappings.activityViewModelFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
        15 -> ConsentMappings.activityViewModelStore(
            fragment,
            "requireActivity().viewModelStore"
        )
        16 -> ConsentMappings.activityViewModelFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
        17 -> ConsentMappings.activityViewModelStore(
            fragment,
            "requireActivity().viewModelStore"
        )
        18 -> ConsentMappings.activityViewModelFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
        19 -> ConsentMappings.activityViewModelStore(
            fragment,
            "requireActivity().viewModelStore"
        )
        20 -> ConsentMappings.activityViewModelFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
        21 -> ConsentMappings.activityViewModelStore(
            fragment,
            "requireActivity().viewModelStore"
        )
        // 22 is the last factory case before the Glide pair.
        22 -> ConsentMappings.activityViewModelFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
        // Cases 23 and 24 build the same Glide request with rounded corners of 8 px.
        // Glide.with(fragment) ties the request to this fragment's lifecycle.
        23 -> Glide.with(fragment).asDrawable().centerCrop().transform(RoundedCorners(8))
        24 -> Glide.with(fragment).asDrawable().centerCrop().transform(RoundedCorners(8))
        // After the Glide pair the same parity rule resumes: 25 is odd and gives the store.
        25 -> ConsentMappings.activityViewModelStore(
            fragment,
            "requireActivity().viewModelStore"
        )
        26 -> ConsentMappings.activityViewModelFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
        27 -> ConsentMappings.activityViewModelStore(
            fragment,
            "requireActivity().viewModelStore"
        )
        // 28 is the last listed index; the else below covers every other value.
        28 -> ConsentMappings.activityViewModelFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
        else -> ConsentMappings.activityViewModelStore(
            fragment,
            "requireActivity().viewModelStore"
        )
    }

}
