package app.junk.scan

import android.os.Environment
import result.ActivityResultListener
import result.PermissionResult

/**
 * 权限结果回调处理器
 *
 * 功能：处理不同版本的权限检查结果
 */
class PermissionResultCallback(
    private val fragment: AllFilesAccessFragment,
    private val index: Int
) : ActivityResultListener {
    /**
     * Index 0 serves the all-files launcher: the result is read from
     * Environment.isExternalStorageManager(), not from the input. Other indices expect a Boolean
     * grant flag.
     */
    override fun onActivityResult(input: Any?) {
        when (index) {
            0 -> {
                val result = input as PermissionResult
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
