package rust.nostr.sdk

/**
 * A signer implemented in Kotlin; NostrSigner.custom makes a NostrSigner that calls it.
 */
interface CustomNostrSigner {
    
    /**
     * The public key of the signer.
     */
    suspend fun `getPublicKey`(): PublicKey?
    
    /**
     * NIP-04 encrypts the content for the public key.
     */
    suspend fun `nip04Encrypt`(`publicKey`: PublicKey, `content`: String): String
    
    /**
     * NIP-04 decrypts content that the public key encrypted.
     */
    suspend fun `nip04Decrypt`(`publicKey`: PublicKey, `encryptedContent`: String): String
    
    /**
     * NIP-44 decrypts a payload that the public key encrypted.
     */
    suspend fun `nip44Decrypt`(`publicKey`: PublicKey, `payload`: String): String
    
    /**
     * The companion is empty; it lets code declare extension functions on
     * CustomNostrSigner.Companion.
     */
    companion object
}
