package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.R

/**
 * The usage-access popup. Its buttons (PermissionPopupListener) store permissionResult, 1 for "go to
 * settings" and 3 for "close", and dismiss; the dismissal hands that result to resultCallback.
 * A dismissal without a button reports 0.
 */
class FragmentScope : BaseDialogFragment() {
    val dialogTag = FragmentScope::class.simpleName
    var permissionResult = 0
    var resultCallback: ((FragmentScope, Int) -> Any?)? = null
    var action by this::resultCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_usage_permission, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        permissionResult = 0
        AnalyticsLogger.logEvent2("USAGE_PERM_POP")
        view.findViewById<View>(R.id.usage_perm_go)!!.setOnClickListener(PermissionPopupListener(this, 0))
        view.findViewById<View>(R.id.usage_perm_close)!!.setOnClickListener(PermissionPopupListener(this, 1))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resultCallback?.invoke(this, permissionResult)
    }

    /** Adds the popup unless it is already added; failures are printed and ignored. */
    fun show(manager: FragmentManager) {
        try {
            if (!isAdded) show(manager, dialogTag)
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
