/*
 * Moves Relay objects across the native boundary as raw pointers. lower takes the pointer from
 * uniffiClonePointer, lift wraps a pointer in a new Relay, and read and write move that pointer
 * through the buffer as one 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeRelay: FfiConverter<Relay, Pointer> {
    override fun lower(value: Relay): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Relay {
        return Relay(value)
    }

    override fun read(buf: ByteBuffer): Relay {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Relay) = 8UL

    override fun write(value: Relay, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
