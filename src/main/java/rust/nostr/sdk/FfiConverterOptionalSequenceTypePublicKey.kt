package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypePublicKey :
    FfiConverterRustBuffer<List<PublicKey>?> {
    override fun read(buf: ByteBuffer): List<PublicKey>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypePublicKey.read(buf)
    }

    override fun allocationSize(value: List<PublicKey>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceTypePublicKey.allocationSize(value)
        }
    }

    override fun write(
        value: List<PublicKey>?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            // A null list writes only this byte, matching the size of 1 that allocationSize
            // reports.
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypePublicKey.write(value, buf)
        }
    }
}
