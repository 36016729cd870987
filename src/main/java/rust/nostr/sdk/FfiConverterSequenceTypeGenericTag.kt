/*
 * Reads and writes lists of GenericTag as a four-byte element count followed by the elements,
 * passing each element to FfiConverterTypeGenericTag.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeGenericTag: FfiConverterRustBuffer<List<GenericTag>> {
    override fun read(buf: ByteBuffer): List<GenericTag> {
        val len = buf.getInt()
        return List<GenericTag>(len) {
            FfiConverterTypeGenericTag.read(buf)
        }
    }

    override fun allocationSize(value: List<GenericTag>): ULong {
        val sizeForLength = 4UL
        // Sums each element's own size; with elements of 10 and 6 bytes, the total is 4 + 16,
        // which gives 20.
        val sizeForItems = value.map { FfiConverterTypeGenericTag.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<GenericTag>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeGenericTag.write(it, buf)
        }
    }
}
