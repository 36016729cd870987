/*
 * Serializes an optional TagStandard as a flag byte plus, when non-null, the TagStandard encoding,
 * and reads the same layout back.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTagStandard: FfiConverterRustBuffer<TagStandard?> {
    override fun read(buf: ByteBuffer): TagStandard? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTagStandard.read(buf)
    }

    /**
     * If the inner converter reports N bytes for a value, this returns N + 1; for null it returns
     * 1.
     */
    override fun allocationSize(value: TagStandard?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTagStandard.allocationSize(value)
        }
    }

    override fun write(value: TagStandard?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTagStandard.write(value, buf)
        }
    }
}
