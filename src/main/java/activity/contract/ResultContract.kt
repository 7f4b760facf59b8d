/*
 * Declares the contract for launching an activity for a result: subclasses build the Intent and
 * parse the returned code and data, and getSynchronousResult returns null unless overridden.
 */
package activity.contract

import android.content.Intent
import androidx.activity.o_2
import app.media.picker.MultiListenerAdapter

public abstract class ResultContract {
    public open fun getSynchronousResult(
        context: o_2,
        input: Any?
    ): MultiListenerAdapter? {
        return null
    }

    public abstract fun createIntent(context: o_2, input: Any?): Intent
    public abstract fun parseResult(resultCode: Int, intent: Intent?): Any?
}
