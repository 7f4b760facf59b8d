/*
 * A contract that maps a Kotlin class to a kotlinx.serialization serializer for it.
 */
package app.serialization.internal;

public interface SerializerFactory {
    kotlinx.serialization.KSerializer createSerializer(kotlin.reflect.KClass type);
}
