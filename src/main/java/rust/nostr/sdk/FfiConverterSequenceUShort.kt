/*
 * Serialises a list of UShort as a 4-byte count followed by each item, written through
 * FfiConverterUShort.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceUShort : FfiConverterRustBuffer<List<UShort>> {
    override fun read(buf: ByteBuffer): List<UShort> {
        val len = buf.getInt()
        // Items are read in order, one for each counted slot; an empty list is just a count of 0.
        return List<UShort>(len) {
            FfiConverterUShort.read(buf)
        }
    }

    override fun allocationSize(value: List<UShort>): ULong {
        val sizeForLength = 4UL
        // The count always takes 4 bytes; the size of each item comes from FfiConverterUShort.
        val sizeForItems = value.map { FfiConverterUShort.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<UShort>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterUShort.write(it, buf)
        }
    }
}
