/*
 * Handles nullable Kind values in the buffer format: 0 means absent, and 1 followed by the Kind
 * encoding means present.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterOptionalTypeKind: FfiConverterRustBuffer<Kind?> {
    override fun read(buf: ByteBuffer): Kind? {
        // Any non-zero tag byte, not just 1, is read as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeKind.read(buf)
    }

    override fun allocationSize(value: Kind?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeKind.allocationSize(value)
        }
    }

    override fun write(value: Kind?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeKind.write(value, buf)
        }
    }
}
