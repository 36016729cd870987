/*
 * Serializes a List<FeeSchedule> as a four-byte count followed by its elements in order, with
 * FfiConverterTypeFeeSchedule handling each one.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeFeeSchedule: FfiConverterRustBuffer<List<FeeSchedule>> {
    override fun read(buf: ByteBuffer): List<FeeSchedule> {
        val len = buf.getInt()
        return List<FeeSchedule>(len) {
            FfiConverterTypeFeeSchedule.read(buf)
        }
    }

    override fun allocationSize(value: List<FeeSchedule>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeFeeSchedule.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<FeeSchedule>, buf: ByteBuffer) {
        // The count must come before the elements so that read can size the list before it decodes
        // them.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeFeeSchedule.write(it, buf)
        }
    }
}
