/*
 * Passes Timestamp by native pointer. lift wraps a raw pointer in a Timestamp, lower yields
 * value.uniffiClonePointer(), and in a buffer it is one long. That is why allocationSize is a
 * constant 8.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeTimestamp : FfiConverter<Timestamp, Pointer> {
    override fun lower(value: Timestamp): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Timestamp = Timestamp(value)

    override fun read(buf: ByteBuffer): Timestamp {
        // Pointers are passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Timestamp) = 8UL

    override fun write(value: Timestamp, buf: ByteBuffer) {
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
