/*
 * Moves lists of Image through the buffer as a count-prefixed sequence, with FfiConverterTypeImage
 * encoding, decoding and sizing each element.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeImage: FfiConverterRustBuffer<List<Image>> {
    override fun read(buf: ByteBuffer): List<Image> {
        val len = buf.getInt()
        return List<Image>(len) {
            FfiConverterTypeImage.read(buf)
        }
    }

    override fun allocationSize(value: List<Image>): ULong {
        // The length prefix written by putInt always takes four bytes, whatever the list size.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeImage.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Image>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeImage.write(it, buf)
        }
    }
}
