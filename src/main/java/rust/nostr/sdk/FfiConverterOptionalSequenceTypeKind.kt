package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeKind : FfiConverterRustBuffer<List<Kind>?> {
    override fun read(buf: ByteBuffer): List<Kind>? {
        // Only a 0 byte yields null; any other value, not just 1, is taken as present, and the
        // list is read next.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeKind.read(buf)
    }

    override fun allocationSize(value: List<Kind>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceTypeKind.allocationSize(value)
        }
    }

    override fun write(
        value: List<Kind>?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeKind.write(value, buf)
        }
    }
}
