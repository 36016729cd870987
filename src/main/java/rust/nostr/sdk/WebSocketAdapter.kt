/*
 * Declares a suspendable WebSocket contract for sending and receiving messages and closing the
 * connection.
 */
package rust.nostr.sdk

interface WebSocketAdapter {
    
    suspend fun `send`(`msg`: WebSocketMessage)
    
    /**
     * Receive data
     */
    
    suspend fun `recv`(): WebSocketMessage?
    
    /**
     * Close connection
     */
    
    suspend fun `closeConnection`()
    
    public companion object
}
