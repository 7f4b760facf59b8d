/*
 * Wraps one kotlinx.serialization serializer in a final reference that is set once in the
 * constructor.
 */
package app.serialization.internal;

public final class SerializerHolder {
    public final kotlinx.serialization.KSerializer serializer;

    public SerializerHolder(kotlinx.serialization.KSerializer serializer) {
        this.serializer = serializer;
    }
}
