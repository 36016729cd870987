package rust.nostr.sdk

/**
 * An unwrapped gift event with its contents.
 */
public interface UnwrappedGiftInterface {
    
    /**
     * Suspends until done and returns nothing; the result is Unit only.
     */
    suspend fun `none`()
    
    /**
     * The public key of the sender of the gift.
     */
    fun `sender`(): PublicKey
    
    /**
     * The rumor event containing the unwrapped content.
     */
    fun `rumor`(): UnsignedEvent
    
    public companion object
}
