/*
 * Turns a ClientMessage into the pointer from uniffiClonePointer and wraps a pointer back into a
 * ClientMessage, while the buffer methods store that pointer as a single 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeClientMessage: FfiConverter<ClientMessage, Pointer> {
    override fun lower(value: ClientMessage): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): ClientMessage = ClientMessage(value)

    override fun read(buf: ByteBuffer): ClientMessage {
        // Pointers are stored as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * The size never depends on the message, since only its pointer is written.
     */
    override fun allocationSize(value: ClientMessage) = 8UL

    override fun write(value: ClientMessage, buf: ByteBuffer) {
        // Pointers are stored as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
