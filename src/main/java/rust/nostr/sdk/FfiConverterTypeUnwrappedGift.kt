/*
 * Carries UnwrappedGift across the boundary as a pointer. lift builds an UnwrappedGift around a
 * received pointer and lower returns value.uniffiClonePointer(). In a buffer the pointer is a
 * single 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeUnwrappedGift : FfiConverter<UnwrappedGift, Pointer> {
    override fun lower(value: UnwrappedGift): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): UnwrappedGift = UnwrappedGift(value)

    override fun read(buf: ByteBuffer): UnwrappedGift {
        // Pointers are passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: UnwrappedGift) = 8UL

    override fun write(value: UnwrappedGift, buf: ByteBuffer) {
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
