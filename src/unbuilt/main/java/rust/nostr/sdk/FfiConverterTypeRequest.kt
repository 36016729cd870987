/*
 * Carries Request objects as JNA pointers: lower and lift convert directly, while read and write
 * store the pointer's native address as an 8-byte long, matching allocationSize.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeRequest: FfiConverter<Request, Pointer> {
    override fun lower(value: Request): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Request {
        return Request(value)
    }

    override fun read(buf: ByteBuffer): Request {
        // Pointers are stored as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Request) = 8UL

    override fun write(value: Request, buf: ByteBuffer) {
        // Pointers are stored as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
