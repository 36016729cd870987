/*
 * Holds optional alias, color, pubkey, network and block fields, plus non-null lists of methods
 * and notifications.
 */
package rust.nostr.sdk

data class GetInfoResponse(
    var `alias`: String?, 
    var `color`: String?, 
    var `pubkey`: String?, 
    var `network`: String?, 
    var `blockHeight`: UInt?, 
    var `blockHash`: String?, 
    var `methods`: List<String>, 
    var `notifications`: List<String>
) {
    companion object {
        
    }
}
