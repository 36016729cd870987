/*
 * Models each message a relay can send as one data class holding that message's fields, so callers
 * branch on the variant with a when. Only EventMsg and Ok hold values that destroy passes on to
 * Disposable.destroy; the other variants carry strings, Booleans or a ULong count, and destroy
 * does nothing for them.
 */
package rust.nostr.sdk

/**
 * A NIP-01 message from a relay, by its kind.
 */
sealed class RelayMessageEnum: Disposable {

    data class EventMsg(
        val subscriptionId: String,
        val event: Event
    ) : RelayMessageEnum() {
        companion object
    }
    data class Ok(
        val eventId: EventId,
        val status: Boolean,
        val message: String
    ) : RelayMessageEnum() {
        companion object
    }
    data class EndOfStoredEvents(
        val subscriptionId: String
    ) : RelayMessageEnum() {
        companion object
    }
    data class Notice(
        val message: String
    ) : RelayMessageEnum() {
        companion object
    }
    data class Closed(
        val subscriptionId: String,
        val message: String
    ) : RelayMessageEnum() {
        companion object
    }
    data class Auth(
        val challenge: String
    ) : RelayMessageEnum() {
        companion object
    }
    data class Count(
        val subscriptionId: String,
        val count: ULong
    ) : RelayMessageEnum() {
        companion object
    }
    data class NegMsg(
        val subscriptionId: String,
        val message: String
    ) : RelayMessageEnum() {
        companion object
    }
    data class NegErr(
        val subscriptionId: String,
        val message: String
    ) : RelayMessageEnum() {
        companion object
    }
    companion object {}


    /**
     * Destroys the native values that the active variant holds.
     */
    override fun destroy() {
        // A new variant with a field that needs freeing must get its own branch here, or the else
        // branch will skip it and its values will never be destroyed.
        when(this) {
            is EventMsg -> Disposable.destroy(this.event)
            is Ok -> Disposable.destroy(this.eventId)
            else -> Unit
        }.let { }
    }
}
