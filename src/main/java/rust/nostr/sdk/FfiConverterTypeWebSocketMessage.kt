/*
 * Encodes WebSocketMessage as a variant number and a payload. Text carries a string, while Ping
 * and Pong each carry a byte array.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * Each variant is a 4-byte tag from 1 to 3, followed by its field.
 */
public object FfiConverterTypeWebSocketMessage : FfiConverterRustBuffer<WebSocketMessage> {
    /**
     * A number outside 1 to 3 throws before any payload is read.
     */
    override fun read(buf: ByteBuffer): WebSocketMessage = when(buf.getInt()) {
        1 -> WebSocketMessage.Text(FfiConverterString.read(buf))
        2 -> WebSocketMessage.Ping(FfiConverterByteArray.read(buf))
        3 -> WebSocketMessage.Pong(FfiConverterByteArray.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Ping and Pong share one size formula, 4 plus the byte array's size, so only the number, 2 or
     * 3, separates them on the wire.
     */
    override fun allocationSize(value: WebSocketMessage) = when(value) {
        is WebSocketMessage.Text -> 4UL + FfiConverterString.allocationSize(value.text)
        is WebSocketMessage.Ping -> 4UL + FfiConverterByteArray.allocationSize(value.data)
        is WebSocketMessage.Pong -> 4UL + FfiConverterByteArray.allocationSize(value.data)
    }

    override fun write(value: WebSocketMessage, buf: ByteBuffer) {
        // Calling let on the when makes it an expression, so the compiler requires a branch for
        // every variant.
        when(value) {
            is WebSocketMessage.Text -> {
                buf.putInt(1)
                FfiConverterString.write(value.text, buf)
            }
            is WebSocketMessage.Ping -> {
                buf.putInt(2)
                FfiConverterByteArray.write(value.data, buf)
            }
            is WebSocketMessage.Pong -> {
                buf.putInt(3)
                FfiConverterByteArray.write(value.data, buf)
            }
        }.let { }
    }
}
