package rust.nostr.sdk

/**
 * An event of the local side of a sync, by its id and time.
 */
public data class NegentropyItem(
    var `id`: EventId,
    var `timestamp`: Timestamp
) : Disposable {
    /**
     * Destroys both fields, so neither id nor timestamp may be used after this call.
     */
    override fun destroy() {
        Disposable.destroy(this.`id`)
        Disposable.destroy(this.`timestamp`)
    }
    public companion object
}
