/*
 * Adds null support to FfiConverterTypeKindStandard through a leading tag byte: 0 stands for null,
 * and 1 is followed by the standard encoding. allocationSize counts this extra byte on top of the
 * inner size.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeKindStandard: FfiConverterRustBuffer<KindStandard?> {
    override fun read(buf: ByteBuffer): KindStandard? {
        // A nonzero tag, even one other than 1, leads to the inner read.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeKindStandard.read(buf)
    }

    override fun allocationSize(value: KindStandard?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeKindStandard.allocationSize(value)
        }
    }

    override fun write(value: KindStandard?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeKindStandard.write(value, buf)
        }
    }
}
