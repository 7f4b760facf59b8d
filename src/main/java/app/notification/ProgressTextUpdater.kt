package app.notification

import app.ads.TaggedHolder
import android.widget.TextView

/**
 * 进度更新器
 */
class ProgressTextUpdater(
    private val holder: TaggedHolder,
    private val total: Int,
): (Int) -> Unit
{
    // 当数值发生变化时回调，实现内部回调处理
    override fun invoke(value: Int)
    {
        (holder.tvAnimProgress as TextView).text = "$value/$total"
    }
}
