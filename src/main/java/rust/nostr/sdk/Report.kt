package rust.nostr.sdk

/**
 * The report types of NIP-56, in wire order.
 */
enum class Report {
    /**
     * Do not reorder or insert entries: this list's order is the wire order.
     */
    NUDITY,
    MALWARE,
    PROFANITY,
    ILLEGAL,
    SPAM,
    IMPERSONATION,
    OTHER,
}
