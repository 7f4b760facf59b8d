/*
 * Builds a serializer for a generic class from its type arguments. Serializers for the types are
 * resolved against an empty module, then combined by parametrizedSerializerOrNull.
 */
package serialization

import builtins.toNullable
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import modules.SerializersModules
import resolution.ParametrizedSerializers

class TypeListResolver(arity: Int, val mode: Int) : Lambda<Any?>(arity), Function2<KClass<*>, List<Any>, Any?> {
    companion object {
        @JvmField
        val NON_NULLABLE = TypeListResolver(2, 0)
        @JvmField
        val NULLABLE = TypeListResolver(2, 1)
    }

    /**
     * Mode 0 returns the result unchanged, and any other mode wraps a non-null result with
     * toNullable; the !! requires serializersForTypes to return a list here.
     */
    override fun invoke(clazz: KClass<*>, types: List<Any>): Any? {
        when (mode) {
            0 -> {
                val list = ParametrizedSerializers.serializersForTypes(SerializersModules.EMPTY, types, true)!!
                return ParametrizedSerializers.parametrizedSerializerOrNull(clazz, types, list)
            }
        }
        val list = ParametrizedSerializers.serializersForTypes(SerializersModules.EMPTY, types, true)!!
        return ParametrizedSerializers.parametrizedSerializerOrNull(clazz, types, list)?.toNullable()

    }
}
