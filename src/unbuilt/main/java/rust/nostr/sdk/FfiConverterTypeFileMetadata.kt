/*
 * Maps FileMetadata to and from a JNA Pointer, and carries that pointer through a ByteBuffer as
 * one long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeFileMetadata : FfiConverter<FileMetadata, Pointer> {
    override fun lower(value: FileMetadata): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): FileMetadata = FileMetadata(value)

    override fun read(buf: ByteBuffer): FileMetadata {
        // Pointers are passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * The size is always 8 because write stores exactly one long.
     */
    override fun allocationSize(value: FileMetadata) = 8UL

    override fun write(
        value: FileMetadata,
        buf: ByteBuffer,
    ) {
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
