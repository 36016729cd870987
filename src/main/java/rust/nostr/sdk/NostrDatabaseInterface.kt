package rust.nostr.sdk

/**
 * Every method suspends, so each result arrives asynchronously. Only eventById and metadata may return null when
 * nothing is found.
 */
interface NostrDatabaseInterface {
    companion object {}
    suspend fun `count`(`filter`: Filter): ULong
    suspend fun `delete`(`filter`: Filter)
    suspend fun `eventById`(`eventId`: EventId): Event?
    suspend fun `metadata`(`publicKey`: PublicKey): Metadata?
    suspend fun `query`(`filter`: Filter): Events
    suspend fun `saveEvent`(`event`: Event): SaveEventStatus
    suspend fun `wipe`()
}
