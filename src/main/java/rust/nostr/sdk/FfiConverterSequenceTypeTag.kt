package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterSequenceTypeTag : FfiConverterRustBuffer<List<Tag>> {
    /**
     * Items are decoded back to back, so each must consume exactly the bytes its write produced.
     */
    override fun read(buf: ByteBuffer) = List(buf.getInt()) {
        FfiConverterTypeTag.read(buf)
    }

    override fun allocationSize(value: List<Tag>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeTag.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Tag>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeTag.write(it, buf)
        }
    }
}
