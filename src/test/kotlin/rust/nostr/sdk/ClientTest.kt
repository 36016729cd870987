/*
 * Tests Client against a local TestRelay: signing and publishing, a mix of live and unreachable
 * relays, a raw REQ, and sending after shutdown. All tests share one relay and one key pair, and
 * the relay is closed after the last test.
 */
package rust.nostr.sdk

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.assertThrows
import java.net.ServerSocket

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ClientTest {
    private val relay = TestRelay()
    private val keys = Keys.generate()

    @AfterAll
    fun stop() = relay.close()

    /**
     * Builds a client that signs with the shared keys, adds each url and connects it before
     * returning.
     */
    private suspend fun client(vararg urls: String): Client {
        val client = ClientBuilder().signer(NostrSigner.keys(keys)).build()
        urls.forEach { client.addRelay(it) }
        client.connect()
        return client
    }

    @Test
    fun `a client signs and publishes to its relay`() = runBlocking {
        val client = client(relay.url)
        val sent = client.sendEventBuilderTo(listOf(relay.url), EventBuilder.textNote("hello"))
        // success lists the URLs of the relays that took the event.
        assertEquals(listOf(relay.url), sent.success)
        assertEquals(listOf(relay.url), client.setMetadata(Metadata().setName("alice")).success)
        val signed = client.signEventBuilder(EventBuilder.textNote("kept"))
        assertTrue(signed.verify())
        // Changing the content after signing must make verify fail, since the event id and
        // signature cover the content.
        assertFalse(Event.fromJson(signed.asJson().replace("\"kept\"", "\"changed\"")).verify())
        assertEquals(keys.publicKey(), signed.author())
        assertEquals(keys.publicKey(), client.signer().getPublicKey())
        client.shutdown()
    }

    @Test
    fun `a relay that is down lands in the failed map`() = runBlocking {
        // Binding port 0 and then closing the socket gives a local port with nothing listening on
        // it.
        val down = "ws://127.0.0.1:" + ServerSocket(0).use { it.localPort }
        val client = client(relay.url, down)
        val out = client.sendEventTo(listOf(relay.url, down), EventBuilder.textNote("up and down").signWithKeys(keys))
        assertEquals(listOf(relay.url), out.success)
        // failed is keyed by relay URL; only the down relay appears there.
        assertEquals(setOf(down), out.failed.keys)
        client.shutdown()
    }

    @Test
    fun `sendMsgTo sends a raw REQ`() = runBlocking {
        val client = client(relay.url)
        // The test checks only that the REQ was sent, not any reply.
        val out = client.sendMsgTo(listOf(relay.url), ClientMessage.req("raw", Filter().kind(Kind.fromU16(1u))))
        assertEquals(listOf(relay.url), out.success)
        client.shutdown()
    }

    @Test
    fun `a client that was shut down can't send`() = runBlocking {
        val client = client(relay.url)
        client.shutdown()
        assertThrows<NostrSdkException> {
            runBlocking { client.sendEventTo(listOf(relay.url), EventBuilder.textNote("late").signWithKeys(keys)) }
        }
        // The trailing Unit makes the test method return Unit rather than the exception that
        // assertThrows returns, as JUnit runs only void test methods.
        Unit
    }
}
