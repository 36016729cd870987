package rust.nostr.sdk

/**
 * Which way sync moves events: up to the relay, down from it, or both.
 */
enum class SyncDirection {
    
    /**
     * Set with SyncOptions.direction; a new SyncOptions starts at DOWN.
     */
    UP,
    DOWN,
    BOTH;
    companion object
}
