/*
 * Bridges NostrSigner and its native pointer. Reading takes a long from the buffer, wraps it as a
 * Pointer and lifts it. Writing lowers the signer and stores the pointer's native value, so both
 * directions use 8 bytes.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeNostrSigner : FfiConverter<NostrSigner, Pointer> {
    override fun lower(value: NostrSigner): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): NostrSigner = NostrSigner(value)

    override fun read(buf: ByteBuffer): NostrSigner {
        // Pointers are passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: NostrSigner) = 8UL

    override fun write(value: NostrSigner, buf: ByteBuffer) {
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
