/*
 * Models the WebSocket messages that a WebSocketAdapter passes: a sealed set of text, ping and
 * pong cases, each with a companion object.
 */
package rust.nostr.sdk

/**
 * A WebSocket message that a WebSocketAdapter carries.
 */
sealed class WebSocketMessage {

    data class Text(
        val text: String
    ) : WebSocketMessage() {
        companion object
    }
    data class Ping(
        val data: ByteArray
    ) : WebSocketMessage() {
        companion object
    }
    data class Pong(
        val data: ByteArray
    ) : WebSocketMessage() {
        companion object
    }
    companion object {}
}
