/*
 * Reads and writes an optional FeeSchedules as a single tag byte followed, only for non-null
 * values, by the bytes the FeeSchedules converter produces.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterOptionalTypeFeeSchedules: FfiConverterRustBuffer<FeeSchedules?> {
    override fun read(buf: ByteBuffer): FeeSchedules? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeFeeSchedules.read(buf)
    }

    override fun allocationSize(value: FeeSchedules?): ULong {
        // Null needs 1UL, matching the lone zero byte that write emits.
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeFeeSchedules.allocationSize(value)
        }
    }

    override fun write(value: FeeSchedules?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeFeeSchedules.write(value, buf)
        }
    }
}
