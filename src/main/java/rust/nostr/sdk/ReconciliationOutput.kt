/*
 * Pairs a Reconciliation report with success strings and a string-to-string failure map; destroy
 * forwards all three to Disposable.destroy.
 */
package rust.nostr.sdk

public data class ReconciliationOutput(
    var `report`: Reconciliation,
    var `success`: List<String>,
    var `failed`: Map<String, String>
) : Disposable {
    override fun destroy() {
        Disposable.destroy(this.`report`)
        Disposable.destroy(this.`success`)
        Disposable.destroy(this.`failed`)
    }
    public companion object
}
