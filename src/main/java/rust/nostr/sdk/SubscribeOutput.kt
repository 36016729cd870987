package rust.nostr.sdk

/**
 * The id of a new subscription, the relays that took it, and why each other relay did not.
 */
public data class SubscribeOutput(
    var `id`: String,
    var `success`: List<String>,
    var `failed`: Map<String, String>
) : Disposable {
    /**
     * Every field is a String or holds Strings, so nothing here owns a native pointer.
     */
    override fun destroy() {
        Disposable.destroy(this.`id`)
        Disposable.destroy(this.`success`)
        Disposable.destroy(this.`failed`)
    }
    public companion object
}
