/*
 * Moves EventBuilder objects across the native boundary as pointers; read and write wrap lift and
 * lower, so a buffer carries only the 8-byte pointer address.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeEventBuilder: FfiConverter<EventBuilder, Pointer> {
    override fun lower(value: EventBuilder): Pointer {
        return value.uniffiClonePointer()
    }

    /**
     * Wraps the incoming pointer in a new EventBuilder object.
     */
    override fun lift(value: Pointer): EventBuilder {
        return EventBuilder(value)
    }

    override fun read(buf: ByteBuffer): EventBuilder {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: EventBuilder) = 8UL

    override fun write(value: EventBuilder, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
