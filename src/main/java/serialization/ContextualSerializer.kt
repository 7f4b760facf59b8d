/*
 * Serializes a value with a serializer chosen at run time from the encoder's or decoder's
 * serializers module, keyed by baseClass and the given type-argument serializers.
 */
package serialization

import app.serialization.internal.SerializerLookups
import builders.buildSerialDescriptor
import descriptors.ContextDescriptor
import descriptors.ContextualKind
import descriptors.SerialDescriptor
import encoding.Decoder
import encoding.Encoder
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass

class ContextualSerializer<T : Any>(baseClass: ClassReference, typeSerializers: Array<out Serializer<*>>) :
    Serializer<T> {
    val baseClass: KClass<*> = baseClass
    val serializers = typeSerializers.asList()
    /**
     * Wraps an empty ContextualKind descriptor together with baseClass and declares no elements of
     * its own.
     */
    override val descriptor: SerialDescriptor =
        ContextDescriptor(buildSerialDescriptor("kotlinx.serialization.ContextualSerializer", ContextualKind) { }, baseClass)

    override fun serialize(encoder: Encoder, value: T) {
        val module = encoder.serializersModule
        // When module.g yields null, SerializerLookups.notRegistered(baseClass) supplies the
        // result. The lookup runs on every call, so different modules can give different
        // serializers.
        val serializer = module.g(baseClass, serializers) ?: SerializerLookups.notRegistered(baseClass)
        @Suppress("UNCHECKED_CAST")
        (serializer as Serializer<T>).serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): T {
        val module = decoder.serializersModule
        val serializer = module.g(baseClass, serializers) ?: SerializerLookups.notRegistered(baseClass)
        @Suppress("UNCHECKED_CAST")
        return (serializer as Serializer<T>).deserialize(decoder)
    }
}
