package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * Objects cross as a raw pointer. Lowering uses uniffiClonePointer rather than a stored field.
 */
public object FfiConverterTypeClient: FfiConverter<Client, Pointer> {
    override fun lower(value: Client): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Client = Client(value)

    override fun read(buf: ByteBuffer): Client {
        // Pointers are stored as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Matches the 8 bytes that putLong writes and getLong reads.
     */
    override fun allocationSize(value: Client) = 8UL

    override fun write(value: Client, buf: ByteBuffer) {
        // Pointers are stored as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
