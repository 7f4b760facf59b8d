/*
 * Creates a view model by matching the requested class against the initializers and running the
 * match with the given extras.
 */
package viewmodel

import androidx.lifecycle.i0_2
import androidx.lifecycle.m0_2
import java.lang.Class

class ViewModelInitializerFactory(vararg initializers: ViewModelInitializer<*>) : m0_2 {

    val initializers = initializers
    override fun a(modelClass: Class<*>, extras: MutableCreationExtras): i0_2 {
        var viewModel: i0_2? = null
        // The loop does not stop at a match, so the last matching initializer decides the result.
        // A result that is not an i0_2 fails requireNotNull.
        for (i in initializers) {
            if (i.clazz == modelClass) {
                viewModel = i.initializer(extras) as? i0_2
            }
        }
        requireNotNull(viewModel) { "No initializer set for given class ${modelClass.name}" }
        return viewModel
    }

    override fun b(modelClass: Class<*>): i0_2 {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

}
