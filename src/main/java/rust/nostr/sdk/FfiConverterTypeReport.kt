/*
 * Encodes Report as a 4-byte Int equal to its ordinal plus one, and reads it back the same way.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeReport : FfiConverterRustBuffer<Report> {
    override fun read(buf: ByteBuffer) =
        try {
            // Subtracting one undoes the offset added in write, so 2 yields the second constant.
            Report.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: Report) = 4UL

    override fun write(value: Report, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
