package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceSequenceString :
    FfiConverterRustBuffer<List<List<String>>?> {
    override fun read(buf: ByteBuffer): List<List<String>>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceSequenceString.read(buf)
    }

    override fun allocationSize(value: List<List<String>>?): ULong {
        // Null costs one byte; a present value adds the nested converter's size, so the total is 1
        // plus that size even for an empty outer list.
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceSequenceString.allocationSize(value)
        }
    }

    override fun write(
        value: List<List<String>>?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceSequenceString.write(value, buf)
        }
    }
}
