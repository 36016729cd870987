package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * Wraps the WebSocketMessage converter so null can cross the boundary; the encoding is a 0
 * byte alone, or a 1 byte then the value.
 */
public object FfiConverterOptionalTypeWebSocketMessage: FfiConverterRustBuffer<WebSocketMessage?> {
    override fun read(buf: ByteBuffer): WebSocketMessage? {
        // Any nonzero tag counts as present, not only 1. The tag is always consumed, even for
        // null.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeWebSocketMessage.read(buf)
    }

    override fun allocationSize(value: WebSocketMessage?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // A present value costs one tag byte more than the plain WebSocketMessage encoding.
            // Null always costs exactly 1 byte.
            return 1UL + FfiConverterTypeWebSocketMessage.allocationSize(value)
        }
    }

    override fun write(value: WebSocketMessage?, buf: ByteBuffer) {
        if (value == null) {
            // The tag byte comes first, so read can decide before consuming anything else.
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeWebSocketMessage.write(value, buf)
        }
    }
}
