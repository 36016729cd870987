/*
 * Passes RelayOptions across the native boundary as a pointer: lower clones the object's pointer,
 * lift wraps a pointer in a new RelayOptions, and buffer reads and writes carry it as an 8-byte
 * long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeRelayOptions: FfiConverter<RelayOptions, Pointer> {
    override fun lower(value: RelayOptions): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RelayOptions {
        return RelayOptions(value)
    }

    override fun read(buf: ByteBuffer): RelayOptions {
        // Pointers are stored as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: RelayOptions) = 8UL

    override fun write(value: RelayOptions, buf: ByteBuffer) {
        // Pointers are stored as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
