/*
 * Maps EventId objects to native pointers and back; buffer reads and writes go through lift and
 * lower, so both paths store the same 8-byte address.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeEventId: FfiConverter<EventId, Pointer> {
    /**
     * Passes on whatever pointer uniffiClonePointer returns.
     */
    override fun lower(value: EventId): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): EventId {
        return EventId(value)
    }

    override fun read(buf: ByteBuffer): EventId {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: EventId) = 8UL

    override fun write(value: EventId, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
