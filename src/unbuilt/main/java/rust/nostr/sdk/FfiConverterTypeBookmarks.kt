/*
 * Serializes Bookmarks as four consecutive sequences in a ByteBuffer (event ids, coordinates,
 * hashtags, then urls), each handled by its sequence converter, and allocationSize adds their
 * sizes.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeBookmarks: FfiConverterRustBuffer<Bookmarks> {
    override fun read(buf: ByteBuffer): Bookmarks {
        // Arguments are read in the same order write emits them, and the two string sequences are
        // told apart only by position, so hashtags must come before urls.
        return Bookmarks(
            FfiConverterSequenceTypeEventId.read(buf),
            FfiConverterSequenceTypeCoordinate.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    override fun allocationSize(value: Bookmarks) = (
            FfiConverterSequenceTypeEventId.allocationSize(value.`eventIds`) +
            FfiConverterSequenceTypeCoordinate.allocationSize(value.`coordinate`) +
            FfiConverterSequenceString.allocationSize(value.`hashtags`) +
            FfiConverterSequenceString.allocationSize(value.`urls`)
    )

    override fun write(value: Bookmarks, buf: ByteBuffer) {
        FfiConverterSequenceTypeEventId.write(value.`eventIds`, buf)
        FfiConverterSequenceTypeCoordinate.write(value.`coordinate`, buf)
        FfiConverterSequenceString.write(value.`hashtags`, buf)
        FfiConverterSequenceString.write(value.`urls`, buf)
    }
}
