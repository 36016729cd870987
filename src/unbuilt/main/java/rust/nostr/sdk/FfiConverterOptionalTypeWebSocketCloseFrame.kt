/*
 * Handles a nullable WebSocketCloseFrame in a byte buffer by writing a 0 byte for null, or a 1
 * byte and then the frame's encoding, and reads that layout back in the same order.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeWebSocketCloseFrame: FfiConverterRustBuffer<WebSocketCloseFrame?> {
    override fun read(buf: ByteBuffer): WebSocketCloseFrame? {
        // A nonzero flag, not only 1, leads to decoding a frame.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeWebSocketCloseFrame.read(buf)
    }

    override fun allocationSize(value: WebSocketCloseFrame?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeWebSocketCloseFrame.allocationSize(value)
        }
    }

    override fun write(value: WebSocketCloseFrame?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeWebSocketCloseFrame.write(value, buf)
        }
    }
}
