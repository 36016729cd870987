package rust.nostr.sdk

/**
 * The relays that a message reached, and why each other relay was not reached.
 */
public data class Output(
    var `success`: List<String>,
    var `failed`: Map<String, String>
) : Disposable {
    /**
     * Disposes both collections; this data class holds no native pointer itself.
     */
    override fun destroy() {
        Disposable.destroy(this.`success`)
        Disposable.destroy(this.`failed`)
    }
    public companion object
}
