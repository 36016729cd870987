package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeRetentionKind :
    FfiConverterRustBuffer<List<RetentionKind>?> {
    override fun read(buf: ByteBuffer): List<RetentionKind>? {
        // The tag byte is consumed here in every case, so the following read of the list begins at
        // its first byte.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeRetentionKind.read(buf)
    }

    override fun allocationSize(value: List<RetentionKind>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceTypeRetentionKind.allocationSize(value)
        }
    }

    override fun write(
        value: List<RetentionKind>?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeRetentionKind.write(value, buf)
        }
    }
}
