package app.serialization.internal;

/**
 * Adds two array lookups to the base contract: one for children and one per type parameter.
 */
public interface SerializerWithChildren extends m9.b_2 {
    m9.b_2[] childSerializers();

    m9.b_2[] typeParametersSerializers();
}
