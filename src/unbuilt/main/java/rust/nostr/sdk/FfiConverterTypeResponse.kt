/*
 * Carries Response objects as JNA pointers: lower and lift convert directly, while read and write
 * store the pointer's native address as an 8-byte long, matching allocationSize.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeResponse: FfiConverter<Response, Pointer> {
    override fun lower(value: Response): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Response {
        return Response(value)
    }

    override fun read(buf: ByteBuffer): Response {
        // Pointers are stored as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Response) = 8UL

    override fun write(value: Response, buf: ByteBuffer) {
        // Pointers are stored as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
