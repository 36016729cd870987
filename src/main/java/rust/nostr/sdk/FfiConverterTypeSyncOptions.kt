/*
 * Passes SyncOptions across the native boundary as a pointer. lower returns the object's cloned
 * pointer and lift wraps a received pointer in a SyncOptions. In buffers the pointer is stored as
 * a fixed 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeSyncOptions: FfiConverter<SyncOptions, Pointer> {
    override fun lower(value: SyncOptions): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SyncOptions {
        return SyncOptions(value)
    }

    override fun read(buf: ByteBuffer): SyncOptions {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * This is a fixed 8 for every value, matching the single long that write puts into the buffer.
     */
    override fun allocationSize(value: SyncOptions) = 8uL
    
    override fun write(value: SyncOptions, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
