/*
 * Encodes an optional ImageDimensions as a presence byte plus, if non-null, the ImageDimensions
 * encoding, and decodes it the same way.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterOptionalTypeImageDimensions: FfiConverterRustBuffer<ImageDimensions?> {
    override fun read(buf: ByteBuffer): ImageDimensions? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeImageDimensions.read(buf)
    }

    /**
     * For a present value the result is 1 plus the inner size, so buffers sized here leave room
     * for the tag byte.
     */
    override fun allocationSize(value: ImageDimensions?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeImageDimensions.allocationSize(value)
        }
    }

    override fun write(value: ImageDimensions?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeImageDimensions.write(value, buf)
        }
    }
}
