/*
 * Converts an optional LiveEventHost to and from a buffer. The first byte says whether a value is
 * present, and only then does the inner converter handle the bytes that follow.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeLiveEventHost: FfiConverterRustBuffer<LiveEventHost?> {
    override fun read(buf: ByteBuffer): LiveEventHost? {
        // Reading the tag advances the buffer past it, so the inner read starts at the payload.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeLiveEventHost.read(buf)
    }

    override fun allocationSize(value: LiveEventHost?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeLiveEventHost.allocationSize(value)
        }
    }

    override fun write(value: LiveEventHost?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeLiveEventHost.write(value, buf)
        }
    }
}
