package rust.nostr.sdk

/**
 * Opens a client's relay connections in Kotlin: the client sends, receives and closes through the
 * adapter that connect returns.
 */
interface CustomWebSocketTransport {
    
    /**
     * Whether the client should ping the relays through this transport.
     */
    fun `supportPing`(): Boolean
    
    /**
     * Opens a WebSocket connection to the URL.
     */
    suspend fun `connect`(`url`: String, `mode`: ConnectionMode, `timeout`: java.time.Duration): WebSocketAdapterWrapper?
    
    companion object
}
