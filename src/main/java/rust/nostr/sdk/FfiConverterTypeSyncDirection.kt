/*
 * Stores SyncDirection as a 4-byte int equal to its ordinal plus one, so the first constant is
 * written as 1.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeSyncDirection: FfiConverterRustBuffer<SyncDirection> {
    override fun read(buf: ByteBuffer) = try {
        // Subtracting one gives back the ordinal; a stored 0 or a too-large value gives an
        // out-of-range index.
        SyncDirection.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: SyncDirection) = 4uL

    override fun write(value: SyncDirection, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
