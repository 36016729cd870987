/*
 * Adds null support around the Image converter using a leading presence byte, which read consumes
 * before deciding whether to decode an Image.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterOptionalTypeImage: FfiConverterRustBuffer<Image?> {
    override fun read(buf: ByteBuffer): Image? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeImage.read(buf)
    }

    override fun allocationSize(value: Image?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeImage.allocationSize(value)
        }
    }

    override fun write(value: Image?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // Writing 1 here marks a present value for read.
            buf.put(1)
            FfiConverterTypeImage.write(value, buf)
        }
    }
}
