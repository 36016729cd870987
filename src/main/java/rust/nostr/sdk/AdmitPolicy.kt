package rust.nostr.sdk

/**
 * Decides which relays a client connects to and which of their events it takes.
 */
interface AdmitPolicy {
    
    /**
     * Asked before connecting to the relay.
     */
    suspend fun `admitConnection`(`relayUrl`: String): AdmitStatus
    
    /**
     * Asked for each event that a relay sends for a subscription.
     */
    suspend fun `admitEvent`(`relayUrl`: String, `subscriptionId`: String, `event`: Event): AdmitStatus
    
    /**
     * The empty companion object lets extension functions be declared on AdmitPolicy.Companion.
     */
    companion object
}
