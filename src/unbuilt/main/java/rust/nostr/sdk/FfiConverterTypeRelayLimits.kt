/*
 * Lets RelayLimits values pass through buffers and calls as a pointer-sized handle in place of
 * their field values.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeRelayLimits: FfiConverter<RelayLimits, Pointer> {
    override fun lower(value: RelayLimits): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RelayLimits {
        return RelayLimits(value)
    }

    override fun read(buf: ByteBuffer): RelayLimits {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: RelayLimits) = 8UL

    /**
     * This reverses read: it lowers the value, takes the pointer's numeric address and stores it
     * as one long.
     */
    override fun write(value: RelayLimits, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
