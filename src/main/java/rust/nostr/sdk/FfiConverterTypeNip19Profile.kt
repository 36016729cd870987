/*
 * Moves Nip19Profile objects across the native boundary as raw pointers. lower hands out
 * value.uniffiClonePointer(), lift wraps a pointer in a new Nip19Profile, and read and write carry
 * that pointer through a buffer as one long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeNip19Profile : FfiConverter<Nip19Profile, Pointer> {
    override fun lower(value: Nip19Profile): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Nip19Profile = Nip19Profile(value)

    override fun read(buf: ByteBuffer): Nip19Profile {
        // Pointers are passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Nip19Profile) = 8UL

    override fun write(value: Nip19Profile, buf: ByteBuffer) {
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
