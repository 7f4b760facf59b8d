package com.alterel.junk.cleaner.dradavo.junk.junk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.junk.scan.AllFilesAccessFragment
import app.navigation.NavigationHelper
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.R

/**
 * The junk clean's no-permission page, shown when storage access was refused (the junk scan's
 * permission-denied action, or App's permission guide). The button asks for access again and goes
 * on to the junk scan once it is granted.
 */
class StorageNoPermissionFragment : AllFilesAccessFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_storage_no_permission, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.storage_no_perm_back)?.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        view.findViewById<View>(R.id.storage_no_perm_grant)?.setOnClickListener {
            requestAllFilesAccess { granted -> if (granted) toJunkScan() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Access granted in the system settings while this page waited.
        if (NavigationHelper.hasAllFilesAccess(this)) toJunkScan()
    }

    private fun toJunkScan() {
        NavigationHelper.findNavController(this)?.navigateSafely(R.id.junkScanFragment)
    }
}
