package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialogFragment
import com.alterel.junk.cleaner.dradavo.R

/**
 * The notification-access popup of the notification cleaner's guide. Its buttons report through
 * onResult: 1 = cancel, 2 = allow (DispatchingLambda case 18 dismisses and requests the access).
 */
class PermissionDialogFragment : BaseDialogFragment() {
    val dialogTag = PermissionDialogFragment::class.simpleName
    var onResult: ((PermissionDialogFragment, Int) -> Any?)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_notify_permission, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.notify_perm_cancel)!!.setOnClickListener { onResult?.invoke(this, 1) }
        view.findViewById<View>(R.id.notify_perm_allow)!!.setOnClickListener { onResult?.invoke(this, 2) }
    }
}
