/*
 * Converts a list of Filter values to and from a buffer as a four-byte count followed by each
 * element, with FfiConverterTypeFilter handling every element.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeFilter: FfiConverterRustBuffer<List<Filter>> {
    override fun read(buf: ByteBuffer): List<Filter> {
        val len = buf.getInt()
        // The List builder runs this lambda in index order, so elements are consumed from buf one
        // after another; a negative len makes List throw.
        return List<Filter>(len) {
            FfiConverterTypeFilter.read(buf)
        }
    }

    override fun allocationSize(value: List<Filter>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeFilter.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Filter>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeFilter.write(it, buf)
        }
    }
}
