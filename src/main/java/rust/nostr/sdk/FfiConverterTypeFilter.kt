/*
 * Maps a Filter to and from a JNA Pointer, and carries that pointer through a ByteBuffer as one
 * long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeFilter : FfiConverter<Filter, Pointer> {
    override fun lower(value: Filter): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Filter = Filter(value)

    override fun read(buf: ByteBuffer): Filter {
        // Pointers are passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * The size is fixed at 8 because write always stores exactly one long.
     */
    override fun allocationSize(value: Filter) = 8UL

    override fun write(
        value: Filter,
        buf: ByteBuffer,
    ) {
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
