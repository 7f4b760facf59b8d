/*
 * Delivers a permission outcome to the fragment's stored resultCallback; index 0 handles the
 * all-files settings screen, and any other index handles a runtime permission request.
 */
package app.junk.scan

import android.os.Environment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * 权限结果回调处理器
 *
 * 功能：处理不同版本的权限检查结果
 */
class PermissionResultCallback<O>(
    private val fragment: AllFilesAccessFragment,
    private val index: Int
) : ActivityResultCallback<O> {
    override fun onActivityResult(input: O) {
        when (index) {
            0 -> {
                val result = input as ActivityResult
                // The settings screen's ActivityResult is not consulted; the grant is read from
                // Environment.isExternalStorageManager.
                if (Environment.isExternalStorageManager()) {
                    fragment.resultCallback?.invoke(true)
                } else {
                    fragment.resultCallback?.invoke(false)
                }
            }
            else -> {
                val granted = input as Boolean
                fragment.resultCallback?.invoke(granted)
            }
        }
    }
}
