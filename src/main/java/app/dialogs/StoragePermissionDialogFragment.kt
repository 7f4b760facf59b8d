package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import com.alterel.junk.cleaner.dradavo.R

/**
 * The sheet that asks for a permission (storage, or writing system settings) before a screen goes
 * on. "Allow" sets result to true and hands this sheet to onGrantedCallback, which dismisses it and
 * asks the system; "close" sets result to false, dismisses it and hands it to onDismissedCallback.
 */
class StoragePermissionDialogFragment : BaseDialogFragment() {
    val dialogTag = StoragePermissionDialogFragment::class.simpleName
    var result: Any? = null
    var onGrantedCallback: ((Any?) -> Any?)? = null
    var onDismissedCallback: ((Any?) -> Any?)? = null
    var onGranted by this::onGrantedCallback
    var onDismissed by this::onDismissedCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_storage_permission, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.storage_perm_allow)!!.setOnClickListener {
            result = true
            onGrantedCallback?.invoke(this)
        }
        view.findViewById<View>(R.id.storage_perm_close)!!.setOnClickListener {
            result = false
            dismissSafely()
            onDismissedCallback?.invoke(this)
        }
    }

    fun showSafely(manager: FragmentManager?) {
        try {
            if (!isAdded) show(manager!!, dialogTag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissSafely() {
        try {
            if (isAdded) dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
