/*
 * Fills dialog_file_preview from fileInfo when it is set, otherwise the layout's own texts stay,
 * and routes the OK button through ClickDispatcher case 8. showSafely checks a showing flag
 * besides isAdded because show() commits its transaction later, so isAdded can still be false just
 * after a call; the flag blocks a second show in that gap.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.ads.ClickDispatcher
import app.junk.scan.MediaFile
import app.base.BaseDialogFragment
import app.util.AppUtils
import com.alterel.junk.cleaner.dradavo.R

/** Shows a file's name, path, size and date when no app can open it; OK closes it. */
class FilePreviewDialogFragment : BaseDialogFragment() {
    val dialogTag = FilePreviewDialogFragment::class.simpleName
    var fileInfo: MediaFile? = null
    var showing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_file_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fileInfo?.let {
            view.findViewById<TextView>(R.id.preview_name)!!.text = it.name
            view.findViewById<TextView>(R.id.preview_path)!!.text = it.path
            view.findViewById<TextView>(R.id.preview_size)!!.text = AppUtils.formatSize(it.size).toString()
            view.findViewById<TextView>(R.id.preview_date)!!.text = it.modified
        }
        view.findViewById<TextView>(R.id.preview_ok)!!.setOnClickListener(ClickDispatcher(this, 8))
    }

    fun showSafely(manager: FragmentManager?) {
        try {
            if (!isAdded && !showing) {
                showing = true
                // manager!! throws NullPointerException on null, which the catch below also
                // handles.
                show(manager!!, dialogTag)
            }
        } catch (e: Exception) {
            // A failed show clears the flag so a later call can try again.
            showing = false
            e.printStackTrace()
        }
    }
}
