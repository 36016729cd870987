/*
 * Converts StallData to and from a JNA Pointer. Lower passes the pointer from uniffiClonePointer,
 * lift wraps a pointer in a new StallData, and in a ByteBuffer the address is written and read
 * back as one long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeStallData: FfiConverter<StallData, Pointer> {
    override fun lower(value: StallData): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): StallData {
        return StallData(value)
    }

    override fun read(buf: ByteBuffer): StallData {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: StallData) = 8UL

    override fun write(value: StallData, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
