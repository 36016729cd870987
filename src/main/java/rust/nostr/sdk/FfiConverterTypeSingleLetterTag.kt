/*
 * Passes SingleLetterTag across the native boundary as a JNA Pointer. Write stores the address
 * from lower as a long in the buffer, and read rebuilds a SingleLetterTag from that long through
 * lift.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeSingleLetterTag: FfiConverter<SingleLetterTag, Pointer> {
    override fun lower(value: SingleLetterTag): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): SingleLetterTag {
        return SingleLetterTag(value)
    }

    override fun read(buf: ByteBuffer): SingleLetterTag {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * The size is a constant 8 for every value, since only the address is stored.
     */
    override fun allocationSize(value: SingleLetterTag) = 8UL

    override fun write(value: SingleLetterTag, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
