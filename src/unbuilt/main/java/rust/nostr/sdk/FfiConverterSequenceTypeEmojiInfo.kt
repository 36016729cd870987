/*
 * Converts lists of EmojiInfo to and from a RustBuffer using a leading Int count and each item's
 * own encoding.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterSequenceTypeEmojiInfo : FfiConverterRustBuffer<List<EmojiInfo>> {
    override fun read(buf: ByteBuffer) = List(buf.getInt()) {
        FfiConverterTypeEmojiInfo.read(buf)
    }

    override fun allocationSize(value: List<EmojiInfo>): ULong {
        val sizeForLength = 4UL
        // Each item's size comes from its own converter, so items of different lengths are counted
        // exactly.
        val sizeForItems = value.map { FfiConverterTypeEmojiInfo.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<EmojiInfo>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeEmojiInfo.write(it, buf)
        }
    }
}
