/*
 * Carries an optional WebSocketAdapterWrapper through a byte buffer: write puts a 0 for null, or a
 * 1 and then the wrapped encoding, and read undoes this by checking that first byte.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeWebSocketAdapterWrapper: FfiConverterRustBuffer<WebSocketAdapterWrapper?> {
    override fun read(buf: ByteBuffer): WebSocketAdapterWrapper? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeWebSocketAdapterWrapper.read(buf)
    }

    override fun allocationSize(value: WebSocketAdapterWrapper?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeWebSocketAdapterWrapper.allocationSize(value)
        }
    }

    override fun write(value: WebSocketAdapterWrapper?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The flag must precede the payload, since read consumes the flag before delegating to
            // the inner converter.
            buf.put(1)
            FfiConverterTypeWebSocketAdapterWrapper.write(value, buf)
        }
    }
}
