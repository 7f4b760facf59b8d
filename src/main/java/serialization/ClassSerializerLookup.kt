/*
 * Finds a serializer for a class, trying SerializerLookups.compiledSerializer first and then the
 * BuiltinSerializers.byClass map.
 */
package serialization

import app.serialization.internal.BuiltinSerializers
import app.serialization.internal.SerializerLookups
import builtins.toNullable
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

class ClassSerializerLookup(arity: Int, val mode: Int) : Lambda<Any?>(arity), Function1<KClass<*>, Any?> {
    companion object {
        @JvmField
        val NON_NULLABLE = ClassSerializerLookup(1, 0)
        @JvmField
        val NULLABLE = ClassSerializerLookup(1, 1)
    }

    override fun invoke(clazz: KClass<*>): Any? {
        // Mode 0 (NON_NULLABLE) returns the serializer as found, and any other mode (NULLABLE)
        // wraps it with toNullable; a miss gives null either way.
        when (mode) {
            0 -> {
                val s = SerializerLookups.compiledSerializer(clazz)
                return s ?: BuiltinSerializers.byClass.get(clazz)
            }
        }
        val s = SerializerLookups.compiledSerializer(clazz) ?: BuiltinSerializers.byClass.get(clazz)
        return s?.toNullable()

    }
}
