/*
 * Passes Metadata objects as raw pointers, either directly or as 8-byte values inside a buffer.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeMetadata : FfiConverter<Metadata, Pointer> {
    /**
     * Lowering hands over the pointer returned by uniffiClonePointer, not the one the Metadata
     * holds.
     */
    override fun lower(value: Metadata): Pointer = value.uniffiClonePointer()

    /**
     * Each lift builds a new Metadata, so two lifts of the same pointer give distinct Kotlin
     * objects.
     */
    override fun lift(value: Pointer): Metadata = Metadata(value)

    override fun read(buf: ByteBuffer): Metadata {
        // Pointers are passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Metadata) = 8UL

    override fun write(value: Metadata, buf: ByteBuffer) {
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
