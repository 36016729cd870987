/*
 * Converts a nullable Tag to and from a byte buffer, writing a presence byte before any Tag bytes
 * so that read consumes them in the same order.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTag: FfiConverterRustBuffer<Tag?> {
    override fun read(buf: ByteBuffer): Tag? {
        // Only a zero flag means absent, so any nonzero flag byte leads to reading a Tag.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTag.read(buf)
    }

    override fun allocationSize(value: Tag?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTag.allocationSize(value)
        }
    }

    override fun write(value: Tag?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTag.write(value, buf)
        }
    }
}
