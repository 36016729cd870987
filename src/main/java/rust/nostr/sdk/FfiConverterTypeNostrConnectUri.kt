/*
 * Converts NostrConnectUri to and from a native pointer. write stores the pointer from lower as a
 * long, and read turns a long back into a pointer and lifts it, so the two stay in step and the
 * size stays fixed at 8.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeNostrConnectUri : FfiConverter<NostrConnectUri, Pointer> {
    override fun lower(value: NostrConnectUri): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): NostrConnectUri = NostrConnectUri(value)

    override fun read(buf: ByteBuffer): NostrConnectUri {
        // Pointers are passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: NostrConnectUri) = 8UL

    override fun write(value: NostrConnectUri, buf: ByteBuffer) {
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
