package rust.nostr.sdk

/**
 * How a transport reaches the relay: the stand-in library connects directly only.
 */
enum class ConnectionMode {
    
    DIRECT;
    companion object
}
