/*
 * Extends a kotlinx.serialization serializer with accessors that return, as arrays, the
 * serializers of its children and of its type parameters.
 */
package app.serialization.internal;

public interface SerializerWithChildren extends kotlinx.serialization.KSerializer {
    kotlinx.serialization.KSerializer[] childSerializers();

    kotlinx.serialization.KSerializer[] typeParametersSerializers();
}
