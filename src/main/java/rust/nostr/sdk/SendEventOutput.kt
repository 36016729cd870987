package rust.nostr.sdk

/**
 * The event that was sent, the relays that accepted it, and why each other relay did not.
 */
public data class SendEventOutput(
    var `id`: EventId,
    var `success`: List<String>,
    var `failed`: Map<String, String>
) : Disposable {
    /**
     * Also destroys id, which copies made with copy() share with this object.
     */
    override fun destroy() {
        Disposable.destroy(this.`id`)
        Disposable.destroy(this.`success`)
        Disposable.destroy(this.`failed`)
    }
    public companion object
}
