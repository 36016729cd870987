/*
 * Wraps the Filter converter to handle null with one tag byte, then the Filter bytes when present;
 * read, allocationSize and write agree on this layout.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterOptionalTypeFilter: FfiConverterRustBuffer<Filter?> {
    override fun read(buf: ByteBuffer): Filter? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeFilter.read(buf)
    }

    override fun allocationSize(value: Filter?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeFilter.allocationSize(value)
        }
    }

    override fun write(value: Filter?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag must precede the payload because read checks it before delegating.
            buf.put(1)
            FfiConverterTypeFilter.write(value, buf)
        }
    }
}
