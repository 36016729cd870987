/*
 * Checks that NostrSigner.custom routes calls through a Kotlin CustomNostrSigner and back. A
 * recording signer over alice's keys is paired with a keys signer for bob, and each message one
 * side encrypts must decrypt on the other. The recorded call list then shows exactly which methods
 * the native side invoked.
 */
package rust.nostr.sdk

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CustomSignerTest {
    /** A Kotlin signer over keys that records each call the native side makes into it. */
    private class Recording(keys: Keys) : CustomNostrSigner {
        /**
         * Does the actual crypto, so the recording signer adds only bookkeeping.
         */
        private val inner = NostrSigner.keys(keys)
        private val publicKey = keys.publicKey()
        val calls = mutableListOf<String>()
        /**
         * Recorded after the key is produced.
         */
        override suspend fun getPublicKey(): PublicKey? = publicKey.also { calls += "getPublicKey" }
        /**
         * Recorded only after inner succeeds.
         */
        override suspend fun nip04Encrypt(publicKey: PublicKey, content: String): String =
            inner.nip04Encrypt(publicKey, content).also { calls += "nip04Encrypt" }
        override suspend fun nip04Decrypt(publicKey: PublicKey, encryptedContent: String): String =
            inner.nip04Decrypt(publicKey, encryptedContent).also { calls += "nip04Decrypt" }
        override suspend fun nip44Decrypt(publicKey: PublicKey, payload: String): String {
            // Recorded before inner runs, so a call that throws is still listed.
            calls += "nip44Decrypt"
            return inner.nip44Decrypt(publicKey, payload)
        }
    }

    @Test
    fun `a custom signer answers each call through NostrSigner, and its error reaches the caller`() = runBlocking {
        val alice = Keys.generate()
        val bob = NostrSigner.keys(Keys.generate())
        val recording = Recording(alice)
        val signer = NostrSigner.custom(recording)
        // The custom signer's key must equal alice's key.
        assertEquals(alice.publicKey(), signer.getPublicKey())
        val bobKey = bob.getPublicKey()
        // Alice encrypts to bob through the custom signer, and bob decrypts with alice's public
        // key.
        assertEquals("to bob", bob.nip04Decrypt(alice.publicKey(), signer.nip04Encrypt(bobKey, "to bob")))
        assertEquals("nip04", signer.nip04Decrypt(bobKey, bob.nip04Encrypt(alice.publicKey(), "nip04")))
        assertEquals("nip44", signer.nip44Decrypt(bobKey, bob.nip44Encrypt(alice.publicKey(), "nip44")))
        // A payload that is not NIP-44 makes inner throw inside the Kotlin callback; the test
        // expects a NostrSdkException whose message mentions NIP-44 to reach this caller.
        val error = runCatching { signer.nip44Decrypt(bobKey, "not a payload") }.exceptionOrNull()
        assertTrue(error is NostrSdkException, "$error")
        assertTrue(error!!.message!!.contains("NIP-44"), error.message)
        // nip44Decrypt appears twice: once for the valid payload and once for the failing one,
        // which was recorded before inner threw.
        assertEquals(listOf("getPublicKey", "nip04Encrypt", "nip04Decrypt", "nip44Decrypt", "nip44Decrypt"), recording.calls)
    }
}
