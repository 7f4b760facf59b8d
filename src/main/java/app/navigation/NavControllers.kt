package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object NavControllers {
    /** The fragment's NavController; throws IllegalStateException when it has none. */
    @JvmStatic
    fun requireNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
