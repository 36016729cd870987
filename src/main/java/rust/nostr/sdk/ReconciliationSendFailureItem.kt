/*
 * One send failure: an EventId with its error text, both passed to Disposable.destroy on destroy.
 */
package rust.nostr.sdk

/**
 * Send failure item
 */
public data class ReconciliationSendFailureItem(
    var `id`: EventId,
    var `error`: String
) : Disposable {
    override fun destroy() {
        Disposable.destroy(this.`id`)
        Disposable.destroy(this.`error`)
    }
    public companion object
}
