package app.serialization.internal;

public interface SerializerFactory {
    /**
     * Produces the entry to use for one given type.
     */
    m9.b_2 createSerializer(Y8.c_2 type);
}
