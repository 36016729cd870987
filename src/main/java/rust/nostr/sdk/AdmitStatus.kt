package rust.nostr.sdk

/**
 * The answer of an AdmitPolicy: take it, or drop it.
 */
enum class AdmitStatus {
    
    /**
     * Declaration order fixes the ordinals: SUCCESS is 0 and REJECTED is 1.
     */
    SUCCESS,
    REJECTED;
    companion object
}
