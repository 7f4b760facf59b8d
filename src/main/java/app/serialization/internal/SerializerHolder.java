package app.serialization.internal;

/**
 * The field is final, so the wrapped reference never changes after construction.
 */
public final class SerializerHolder {
    public final m9.b_2 serializer;

    public SerializerHolder(m9.b_2 serializer) {
        this.serializer = serializer;
    }
}
