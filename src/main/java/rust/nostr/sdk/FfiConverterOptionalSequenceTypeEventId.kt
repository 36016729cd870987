package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeEventId : FfiConverterRustBuffer<List<EventId>?> {
    override fun read(buf: ByteBuffer): List<EventId>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeEventId.read(buf)
    }

    override fun allocationSize(value: List<EventId>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // For a present list the size is one tag byte plus whatever the sequence converter
            // reports for the list.
            return 1UL + FfiConverterSequenceTypeEventId.allocationSize(value)
        }
    }

    override fun write(
        value: List<EventId>?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeEventId.write(value, buf)
        }
    }
}
