package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeNostrConnect : FfiConverter<NostrConnect, Pointer> {
    override fun lower(value: NostrConnect): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): NostrConnect = NostrConnect(value)

    override fun read(buf: ByteBuffer): NostrConnect {
        // Pointers are passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: NostrConnect) = 8UL

    override fun write(value: NostrConnect, buf: ByteBuffer) {
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
