/*
 * Lists the operations of a relay filter that holds event ids and public keys under a mode. The
 * suspend members change or query those sets, while mode and updateMode run without suspending.
 */
package rust.nostr.sdk

/**
 * The members of RelayFiltering.
 */
interface RelayFilteringInterface {
    suspend fun `addIds`(`ids`: List<EventId>)

    suspend fun `addPublicKeys`(`publicKeys`: List<PublicKey>)

    suspend fun `clear`()

    suspend fun `hasId`(`id`: EventId): Boolean

    suspend fun `hasPublicKey`(`publicKey`: PublicKey): Boolean

    fun `mode`(): RelayFilteringMode

    suspend fun `overwritePublicKeys`(`publicKeys`: List<PublicKey>)

    suspend fun `removeId`(`id`: EventId)

    suspend fun `removeIds`(`ids`: List<EventId>)

    suspend fun `removePublicKey`(`publicKey`: PublicKey)

    suspend fun `removePublicKeys`(`ids`: List<PublicKey>)

    fun `updateMode`(`mode`: RelayFilteringMode)
}
