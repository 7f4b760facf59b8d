/*
 * A SerializationException that also carries a list of missing field names.
 */
package serialization

class MissingFieldException(val missingFields: List<String>, message: String?, cause: MissingFieldException?) :
    kotlinx.serialization.SerializationException(message, cause)
