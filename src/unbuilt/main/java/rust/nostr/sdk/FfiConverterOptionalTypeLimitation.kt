/*
 * Handles a nullable Limitation with a leading byte of 0 for null or 1 for present, after which
 * FfiConverterTypeLimitation writes or reads the rest.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeLimitation: FfiConverterRustBuffer<Limitation?> {
    override fun read(buf: ByteBuffer): Limitation? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeLimitation.read(buf)
    }

    override fun allocationSize(value: Limitation?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // For example, an inner size of 20 gives 21 bytes, and null gives 1.
            return 1UL + FfiConverterTypeLimitation.allocationSize(value)
        }
    }

    override fun write(value: Limitation?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeLimitation.write(value, buf)
        }
    }
}
