/*
 * Serializes Emojis records field by field into a RustBuffer, handing the emoji list and the
 * coordinate list to their sequence converters in a fixed order.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeEmojis: FfiConverterRustBuffer<Emojis> {
    override fun read(buf: ByteBuffer): Emojis {
        return Emojis(
            FfiConverterSequenceTypeEmojiInfo.read(buf),
            FfiConverterSequenceTypeCoordinate.read(buf),
        )
    }

    override fun allocationSize(value: Emojis) = (
            FfiConverterSequenceTypeEmojiInfo.allocationSize(value.`emojis`) +
            FfiConverterSequenceTypeCoordinate.allocationSize(value.`coordinate`)
    )

    /**
     * Must write emojis then coordinate, the same order read consumes them.
     */
    override fun write(value: Emojis, buf: ByteBuffer) {
            FfiConverterSequenceTypeEmojiInfo.write(value.`emojis`, buf)
            FfiConverterSequenceTypeCoordinate.write(value.`coordinate`, buf)
    }
}
