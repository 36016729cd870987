/*
 * Holds one unsigned 64-bit balance and implements no Disposable cleanup.
 */
package rust.nostr.sdk

data class GetBalanceResponse(var `balance`: ULong) {
    companion object {
        
    }
}
