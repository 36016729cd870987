/*
 * Gives LiveEventStatus a nullable form in the buffer format, with one presence byte before the
 * inner encoding. allocationSize returns that byte plus the inner size, so the buffer can hold
 * what write puts in it.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeLiveEventStatus: FfiConverterRustBuffer<LiveEventStatus?> {
    override fun read(buf: ByteBuffer): LiveEventStatus? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeLiveEventStatus.read(buf)
    }

    override fun allocationSize(value: LiveEventStatus?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeLiveEventStatus.allocationSize(value)
        }
    }

    override fun write(value: LiveEventStatus?, buf: ByteBuffer) {
        if (value == null) {
            // For null, only this byte is written and no payload follows.
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeLiveEventStatus.write(value, buf)
        }
    }
}
