package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalInt : FfiConverterRustBuffer<Int?> {
    override fun read(buf: ByteBuffer): Int? {
        // A tag byte of 0 returns null without reading further, so the buffer position ends just
        // after the tag.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterInt.read(buf)
    }

    override fun allocationSize(value: Int?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterInt.allocationSize(value)
        }
    }

    override fun write(
        value: Int?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterInt.write(value, buf)
        }
    }
}
