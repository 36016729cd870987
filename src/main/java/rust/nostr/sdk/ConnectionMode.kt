package rust.nostr.sdk

/**
 * How a transport reaches the relay: directly.
 */
enum class ConnectionMode {
    
    /**
     * Adding a constant breaks every exhaustive when over ConnectionMode until that when handles
     * it.
     */
    DIRECT;
    companion object
}
