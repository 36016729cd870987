/*
 * Represents a value as one of five variants, each holding a single wrapped object; destroy picks
 * the active variant and hands that object to Disposable.destroy, so callers release the wrapper
 * rather than its contents.
 */
package rust.nostr.sdk

sealed class Nip21Enum: Disposable {

    data class Pubkey(
        val publicKey: PublicKey
    ) : Nip21Enum() {
        companion object
    }
    data class Profile(
        val profile: Nip19Profile
    ) : Nip21Enum() {
        companion object
    }
    data class Note(
        val eventId: EventId
    ) : Nip21Enum() {
        companion object
    }
    data class Event(
        val event: Nip19Event
    ) : Nip21Enum() {
        companion object
    }
    data class Addr(
        val coordinate: Nip19Coordinate
    ) : Nip21Enum() {
        companion object
    }
    companion object {}


    /**
     * Each variant has exactly one field, so one call per branch releases everything the active
     * variant holds.
     */
    override fun destroy() {
        when(this) {
            is Pubkey -> Disposable.destroy(this.publicKey)
            is Profile -> Disposable.destroy(this.profile)
            is Note -> Disposable.destroy(this.eventId)
            is Event -> Disposable.destroy(this.event)
            is Addr -> Disposable.destroy(this.coordinate)
        }.let { /* used as an expression so the when must be exhaustive */ }
    }
}
