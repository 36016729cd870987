/*
 * Encodes EncryptedSecretKeyVersion as a 4-byte int holding its ordinal plus one, and decodes it
 * by indexing the enum's values with that int minus one.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeEncryptedSecretKeyVersion: FfiConverterRustBuffer<EncryptedSecretKeyVersion> {
    override fun read(buf: ByteBuffer) = try {
        EncryptedSecretKeyVersion.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: EncryptedSecretKeyVersion) = 4UL

    override fun write(value: EncryptedSecretKeyVersion, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
