/*
 * Carries EncryptedSecretKey objects across the native boundary as pointers, either directly or
 * packed as an 8-byte long in a byte buffer through lift and lower.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeEncryptedSecretKey: FfiConverter<EncryptedSecretKey, Pointer> {
    override fun lower(value: EncryptedSecretKey): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): EncryptedSecretKey {
        return EncryptedSecretKey(value)
    }

    override fun read(buf: ByteBuffer): EncryptedSecretKey {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at 8 to match the single long that write puts.
     */
    override fun allocationSize(value: EncryptedSecretKey) = 8UL

    override fun write(value: EncryptedSecretKey, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
