package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeSecretKey: FfiConverter<SecretKey, Pointer> {
    /**
     * The buffer carries only the native pointer, not the key's contents.
     */
    override fun lower(value: SecretKey): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SecretKey {
        return SecretKey(value)
    }

    override fun read(buf: ByteBuffer): SecretKey {
        // The object handle is stored as an 8-byte pointer value.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Always 8, matching the putLong in write and the getLong in read.
     */
    override fun allocationSize(value: SecretKey) = 8UL

    override fun write(value: SecretKey, buf: ByteBuffer) {
        // The object handle is stored as an 8-byte pointer value.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
