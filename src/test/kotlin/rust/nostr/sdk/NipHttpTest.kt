package rust.nostr.sdk

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.assertThrows
import java.net.URL

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class NipHttpTest {
    private val keys = Keys.generate()
    private val relay = TestRelay("alice=${keys.publicKey().toHex()}")
    /**
     * Putting the port in the domain part sends the name lookup to the local process.
     */
    private val alice = "alice@127.0.0.1:${relay.port}"

    @AfterAll
    fun stop() = relay.close()

    @Test
    fun `a NIP-05 name gives its public key and relays`() = runBlocking {
        val profile = getNip05Profile(alice)
        assertEquals(keys.publicKey(), profile.publicKey())
        assertEquals(listOf(relay.url), profile.relays())
        assertTrue(verifyNip05(keys.publicKey(), alice))
        // A different key for the same name gives false rather than raising.
        assertFalse(verifyNip05(Keys.generate().publicKey(), alice))
    }

    @Test
    fun `an unknown NIP-05 name raises`() {
        assertThrows<NostrSdkException> { runBlocking { getNip05Profile("bob@127.0.0.1:${relay.port}") } }
    }

    @Test
    fun `the relay's NIP-11 document`() = runBlocking {
        val doc = nip11GetInformationDocument(relay.url)
        assertEquals("relay stand-in", doc.name())
        assertEquals(listOf<UShort>(1u, 11u), doc.supportedNips())
    }

    @Test
    fun `a file uploaded to the NIP-96 server downloads again`() = runBlocking {
        val config = getNip96ServerConfig(relay.httpUrl)
        assertEquals("${relay.httpUrl}/upload", config.apiUrl())
        // The 3000 bytes follow a repeating pattern, so a truncated or reordered download fails
        // the byte-for-byte comparison.
        val bytes = ByteArray(3000) { (it * 7).toByte() }
        val url = nip96Upload(NostrSigner.keys(keys), config, bytes, "application/octet-stream")
        assertArrayEquals(bytes, URL(url).readBytes())
    }
}
