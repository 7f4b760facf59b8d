/*
 * A contract for building an object from a Kotlin class and a list of its type arguments.
 */
package app.serialization.internal;

import java.util.ArrayList;

public interface ParameterizedFactory {
    Object create(kotlin.reflect.KClass type, ArrayList typeArguments);
}
