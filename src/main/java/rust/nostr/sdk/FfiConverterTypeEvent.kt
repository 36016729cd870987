/*
 * Converts Event objects to and from native pointers, passing the pointer directly or packing it
 * into a byte buffer as an 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeEvent: FfiConverter<Event, Pointer> {
    override fun lower(value: Event): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): Event {
        return Event(value)
    }

    override fun read(buf: ByteBuffer): Event {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at 8 because write stores only the pointer's address as one long.
     */
    override fun allocationSize(value: Event) = 8UL

    override fun write(value: Event, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
