package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/** The fragment's NavController, or null when it is not hosted by a NavHostFragment. */
fun Fragment.navController(): NavController? = NavigationHelper.findNavController(this)
