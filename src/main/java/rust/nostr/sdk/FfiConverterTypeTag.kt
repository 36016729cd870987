/*
 * Passes Tag objects as native pointers. lower and lift convert between a Tag and its pointer, and
 * read and write store that pointer in buffers as an 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeTag: FfiConverter<Tag, Pointer> {
    override fun lower(value: Tag): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Tag {
        return Tag(value)
    }

    override fun read(buf: ByteBuffer): Tag {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Tag) = 8uL
    
    /**
     * The long written here is the pointer from lower, so read can rebuild the Tag through lift.
     */
    override fun write(value: Tag, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
