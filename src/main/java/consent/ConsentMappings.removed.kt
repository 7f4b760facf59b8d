// Moved aside from ConsentMappings.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 8-8
import delegates.DelegateHost
// ---- first commit lines 10-10
import kotlin.jvm.internal.CallableReference
// ---- first commit lines 12-14
import kotlin.jvm.internal.Reflection
import kotlin.jvm.internal.o_2
import media.CacheMetadata
// ---- first commit lines 142-150
        }

        /** Reads the stored content length, or -1 when it is unknown. */
        @JvmStatic
        public fun contentLength(metadata: CacheMetadata): Long {
            // The value is read as a big-endian 8-byte long, e.g. bytes 00 00 00 00 00 00 04 00
            // give 1024; fewer than 8 bytes throws BufferUnderflowException.
            val bytes = metadata.values["exo_len"] as ByteArray?
            return if (bytes != null) ByteBuffer.wrap(bytes).long else -1L
// ---- first commit lines 285-292
        /** Creates an unbound property reference on [DelegateHost] and registers it. */
        @JvmStatic
        public fun propertyReference(name: String, signature: String): o_2 {
            val reference = o_2(CallableReference.NO_RECEIVER, DelegateHost::class.java, name, signature, 0)
            Reflection.b(reference)
            return reference
        }

