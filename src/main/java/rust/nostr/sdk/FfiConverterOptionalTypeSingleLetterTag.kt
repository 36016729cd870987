/*
 * Maps a nullable SingleLetterTag to and from a byte buffer as one flag byte, 0 for null or 1 for
 * a value, followed by the value's own encoding when present.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeSingleLetterTag: FfiConverterRustBuffer<SingleLetterTag?> {
    override fun read(buf: ByteBuffer): SingleLetterTag? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSingleLetterTag.read(buf)
    }

    /**
     * Sizes must match what write puts: null needs only the flag byte, and a value needs one byte
     * more than its own converter reports.
     */
    override fun allocationSize(value: SingleLetterTag?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeSingleLetterTag.allocationSize(value)
        }
    }

    override fun write(value: SingleLetterTag?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeSingleLetterTag.write(value, buf)
        }
    }
}
