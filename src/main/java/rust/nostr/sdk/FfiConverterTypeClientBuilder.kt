/*
 * Maps ClientBuilder objects to native pointers and back, and read and write carry that pointer
 * through a ByteBuffer as one 8-byte long, built on lift and lower.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeClientBuilder: FfiConverter<ClientBuilder, Pointer> {
    override fun lower(value: ClientBuilder): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): ClientBuilder = ClientBuilder(value)

    override fun read(buf: ByteBuffer): ClientBuilder {
        // Pointers are stored as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Always 8, matching the single long that write puts.
     */
    override fun allocationSize(value: ClientBuilder) = 8UL

    override fun write(value: ClientBuilder, buf: ByteBuffer) {
        // Pointers are stored as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
