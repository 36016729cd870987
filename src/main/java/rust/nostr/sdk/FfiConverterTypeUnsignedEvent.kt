/*
 * Converts UnsignedEvent to and from a native pointer. lower gives value.uniffiClonePointer(),
 * lift wraps a pointer in an UnsignedEvent, and read and write move the pointer through a buffer
 * as a long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeUnsignedEvent : FfiConverter<UnsignedEvent, Pointer> {
    override fun lower(value: UnsignedEvent): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): UnsignedEvent = UnsignedEvent(value)

    override fun read(buf: ByteBuffer): UnsignedEvent {
        // Pointers are passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: UnsignedEvent) = 8UL

    override fun write(value: UnsignedEvent, buf: ByteBuffer) {
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
