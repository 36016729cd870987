package rust.nostr.sdk

/**
 * Why the database did not save an event.
 */
enum class RejectedReason {
    EPHEMERAL,
    DUPLICATE,
    DELETED,
    EXPIRED,
    REPLACED,
    INVALID_DELETE,
    /**
     * OTHER covers any reason not listed above.
     */
    OTHER;

    companion object
}
