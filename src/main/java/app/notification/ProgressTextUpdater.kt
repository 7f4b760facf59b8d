/*
 * Turns animator values into progress text.
 */
package app.notification

import com.alterel.junk.cleaner.dradavo.notify.NotifyClearBinding
import android.widget.TextView

/**
 * 进度更新器
 */
class ProgressTextUpdater(
    private val holder: NotifyClearBinding,
    private val total: Int,
): (Any?) -> Unit
{
    // 当数值发生变化时回调，实现内部回调处理
    override fun invoke(value: Any?)
    {
        // For value 37 and total 120 this shows 37/120.
        holder.tvAnimProgress.text = "$value/$total"
    }
}
