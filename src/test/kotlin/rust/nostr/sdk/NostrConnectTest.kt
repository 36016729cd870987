/*
 * Tests NostrConnect against a bunker process that exchanges requests with it through the local
 * relay. The first test parses the bunker URI that the process prints. It then checks the remote
 * public key, remote event signing, and NIP-04 and NIP-44 round trips. The second test points at a
 * key that no process answers for and expects a timeout error within half a second.
 */
package rust.nostr.sdk

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.assertThrows
import java.time.Duration

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class NostrConnectTest {
    private val relay = TestRelay()

    @AfterAll
    fun stop() = relay.close()

    @Test
    fun `a remote signer signs and encrypts through its bunker URI`() = runBlocking {
        TestBunker(relay.url).use { bunker ->
            val connect = NostrConnect(NostrConnectUri.parse(bunker.bunkerUri), Keys.generate(), Duration.ofSeconds(10))
            assertEquals("bunker://${bunker.publicKeyHex}?relay=${relay.url}", connect.bunkerUri().asString())
            val remote = connect.getPublicKey()
            assertEquals(bunker.publicKeyHex, remote.toHex())
            val event = connect.signEvent(EventBuilder.textNote("signed remotely").build(remote))
            assertTrue(event.verify())
            assertEquals(remote, event.author())
            assertEquals("signed remotely", event.content())
            val peer = Keys.generate().publicKey()
            // Both calls go through the remote signer with the same peer, so the plaintext comes
            // back only if encryption and decryption match.
            assertEquals("via nip04", connect.nip04Decrypt(peer, connect.nip04Encrypt(peer, "via nip04")))
            assertEquals("via nip44", connect.nip44Decrypt(peer, connect.nip44Encrypt(peer, "via nip44")))
            connect.close()
        }
    }

    @Test
    fun `a request that no signer answers times out`() {
        val uri = NostrConnectUri.parse("bunker://${Keys.generate().publicKey().toHex()}?relay=${relay.url}")
        val connect = NostrConnect(uri, Keys.generate(), Duration.ofMillis(500))
        val e = assertThrows<NostrSdkException> { runBlocking { connect.getPublicKey() } }
        // The error text must name the timeout and is printed if it does not.
        assertTrue(e.message!!.contains("timeout"), e.message)
    }
}
