/*
 * Converts Events objects to and from native pointers; in a byte buffer each one takes exactly 8
 * bytes, the pointer address as a long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeEvents: FfiConverter<Events, Pointer> {
    override fun lower(value: Events): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): Events {
        return Events(value)
    }

    /**
     * Reads the next long, which advances the buffer by 8, before wrapping it.
     */
    override fun read(buf: ByteBuffer): Events {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Events) = 8UL

    override fun write(value: Events, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
