/*
 * Serializes ArticlesCuration by placing its coordinate list and then its event id list back to
 * back in a ByteBuffer, handing each to its sequence converter, and allocationSize adds the two
 * parts.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeArticlesCuration: FfiConverterRustBuffer<ArticlesCuration> {
    override fun read(buf: ByteBuffer): ArticlesCuration {
        return ArticlesCuration(
            FfiConverterSequenceTypeCoordinate.read(buf),
            FfiConverterSequenceTypeEventId.read(buf),
        )
    }

    override fun allocationSize(value: ArticlesCuration) = (
            FfiConverterSequenceTypeCoordinate.allocationSize(value.`coordinate`) +
            FfiConverterSequenceTypeEventId.allocationSize(value.`eventIds`)
    )

    /**
     * The order must match read, which takes coordinates first, or the buffer would be misread.
     */
    override fun write(value: ArticlesCuration, buf: ByteBuffer) {
        FfiConverterSequenceTypeCoordinate.write(value.`coordinate`, buf)
        FfiConverterSequenceTypeEventId.write(value.`eventIds`, buf)
    }
}
