/*
 * Serializes the ExternalIdentity enum as a fixed 4-byte one-based tag, reading it by indexing
 * values() and writing the ordinal plus one.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeExternalIdentity: FfiConverterRustBuffer<ExternalIdentity> {
    override fun read(buf: ByteBuffer) = try {
        // Tag 1 selects the first declared constant, while tag 0 or any tag past the constant
        // count throws.
        ExternalIdentity.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ExternalIdentity) = 4UL

    override fun write(value: ExternalIdentity, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
