/*
 * Lifts and lowers RelayMessage objects as pointers, storing each pointer in a buffer as a single
 * long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeRelayMessage: FfiConverter<RelayMessage, Pointer> {
    /**
     * This returns the pointer from uniffiClonePointer rather than one held in a field, so each
     * lowering obtains its own handle.
     */
    override fun lower(value: RelayMessage): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RelayMessage {
        return RelayMessage(value)
    }

    override fun read(buf: ByteBuffer): RelayMessage {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: RelayMessage) = 8UL

    override fun write(value: RelayMessage, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
