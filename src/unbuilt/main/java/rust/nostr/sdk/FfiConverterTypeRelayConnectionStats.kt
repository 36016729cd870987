/*
 * Converts RelayConnectionStats objects to and from pointers, so the stats travel as an address
 * and not as field data.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeRelayConnectionStats: FfiConverter<RelayConnectionStats, Pointer> {
    override fun lower(value: RelayConnectionStats): Pointer = value.uniffiClonePointer()

    /**
     * read rebuilds a Pointer from an 8-byte long and passes it here, so one 8-byte buffer slot
     * yields one RelayConnectionStats wrapper.
     */
    override fun lift(value: Pointer): RelayConnectionStats {
        return RelayConnectionStats(value)
    }

    override fun read(buf: ByteBuffer): RelayConnectionStats {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: RelayConnectionStats) = 8UL

    override fun write(value: RelayConnectionStats, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
