package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ads.MultiCaseFunction
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData whose value is delivered once: setting a value marks it pending, and the observer
 * wrapper (MultiCaseFunction case 3) passes it on only while it is still pending.
 */
class ValueHolder : MutableLiveData<Any?>() {
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        super.observe(owner, Observer<Any?> { MultiCaseFunction(3, this, observer).invoke(it) })
    }

    override fun setValue(value: Any?) {
        pending.set(true)
        super.setValue(value)
    }
}
