/*
 * Carries RelayFiltering as a native pointer. lower yields value.uniffiClonePointer() and lift
 * wraps a received pointer in a RelayFiltering. read and write move that pointer through a buffer
 * as an 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeRelayFiltering : FfiConverter<RelayFiltering, Pointer> {
    override fun lower(value: RelayFiltering): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RelayFiltering = RelayFiltering(value)

    override fun read(buf: ByteBuffer): RelayFiltering {
        // Pointers are passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: RelayFiltering) = 8UL

    override fun write(value: RelayFiltering, buf: ByteBuffer) {
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
