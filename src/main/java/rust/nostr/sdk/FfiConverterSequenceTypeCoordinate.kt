/*
 * Reads and writes lists of Coordinate in a RustBuffer as an Int count, then each coordinate
 * encoded by FfiConverterTypeCoordinate.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterSequenceTypeCoordinate : FfiConverterRustBuffer<List<Coordinate>> {
    /**
     * The count read first sets how many items are decoded, in the order write stored them.
     */
    override fun read(buf: ByteBuffer) = List(buf.getInt()) {
        FfiConverterTypeCoordinate.read(buf)
    }

    override fun allocationSize(value: List<Coordinate>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeCoordinate.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Coordinate>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeCoordinate.write(it, buf)
        }
    }
}
