/*
 * Maps RejectedReason values to a 4-byte integer equal to the ordinal plus one, and maps that
 * integer back.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeRejectedReason: FfiConverterRustBuffer<RejectedReason> {
    override fun read(buf: ByteBuffer) = try {
        // A stored 1 becomes values()[0]; a 0, or a number above the entry count, falls outside
        // the array and is rethrown as RuntimeException.
        RejectedReason.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: RejectedReason) = 4UL

    override fun write(value: RejectedReason, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
