package rust.nostr.sdk

/**
 * Receives what a client's relays send: the events of its subscriptions and every relay message.
 */
interface HandleNotification {
    
    suspend fun `handleMsg`(`relayUrl`: String, `msg`: RelayMessage)
    
    /**
     * Called for subscription events, while handleMsg receives relay messages.
     */
    suspend fun `handle`(`relayUrl`: String, `subscriptionId`: String, `event`: Event)
    
    companion object
}
