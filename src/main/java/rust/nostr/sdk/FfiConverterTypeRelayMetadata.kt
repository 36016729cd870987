/*
 * Encodes RelayMetadata as a 4-byte Int holding its ordinal plus one, and decodes it back.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeRelayMetadata : FfiConverterRustBuffer<RelayMetadata> {
    override fun read(buf: ByteBuffer) =
        try {
            // Wire value 1 picks the first constant; 0 or a value past the last constant becomes a
            // RuntimeException.
            RelayMetadata.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: RelayMetadata) = 4UL

    override fun write(value: RelayMetadata, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
