package rust.nostr.sdk

/**
 * What the database did with an event it was asked to save.
 */
sealed class SaveEventStatus {
    /**
     * The event was saved.
     */
    object Success : SaveEventStatus()

    /**
     * The event was not saved, for the reason given.
     */
    data class Rejected(
        val `v1`: RejectedReason,
    ) : SaveEventStatus() {
        companion object
    }

    /**
     * Empty, so other code can declare extension functions on SaveEventStatus.Companion.
     */
    companion object
}
