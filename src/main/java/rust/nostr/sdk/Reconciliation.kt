/*
 * Data class grouping reconciliation event ids into local, remote, sent and received lists, with
 * send failures grouped under string keys.
 */
package rust.nostr.sdk

/**
 * Report of the reconciliation process
 */
public data class Reconciliation(
    var `local`: List<EventId>,
    var `remote`: List<EventId>,
    var `sent`: List<EventId>,
    var `received`: List<EventId>,
    var `sendFailures`: Map<String, List<ReconciliationSendFailureItem>>
) : Disposable {
    /**
     * Passes every field, the failure map included, to Disposable.destroy.
     */
    override fun destroy() {
        Disposable.destroy(this.`local`)
        Disposable.destroy(this.`remote`)
        Disposable.destroy(this.`sent`)
        Disposable.destroy(this.`received`)
        Disposable.destroy(this.`sendFailures`)
    }
    public companion object
}
