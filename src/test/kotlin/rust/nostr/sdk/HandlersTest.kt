/*
 * Drives client notification handling against a local relay process. A Collector implements
 * HandleNotification and forwards every event and relay message into unbounded channels, which the
 * tests read with a five-second timeout. listen builds a client subscribed to alice's and bob's
 * notes and runs handleNotifications beside the test body. publish sends each note from a separate
 * short-lived client. The tests cover delivery, a throwing handler, an AdmitPolicy that rejects
 * one author, and a CustomWebSocketTransport on java.net.http that records each text frame.
 */
package rust.nostr.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import java.net.URI
import java.net.http.HttpClient
import java.net.http.WebSocket
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.CompletionStage

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class HandlersTest {
    private val relay = TestRelay()
    private var alice = Keys.generate()
    private var bob = Keys.generate()

    /**
     * New keys for each test stop a subscription's author filter from matching notes that earlier
     * tests published to the shared relay.
     */
    @BeforeEach
    fun newAuthors() {
        alice = Keys.generate()
        bob = Keys.generate()
    }

    @AfterAll
    fun stop() = relay.close()

    /** Passes the events that reach handle to a channel; throws on the first one if told to. */
    private class Collector(var throwFirst: Boolean = false) : HandleNotification {
        // With UNLIMITED capacity, send never suspends, so a slow reader in the test cannot stall
        // the notification loop.
        val events = Channel<Event>(Channel.UNLIMITED)
        val messages = Channel<RelayMessageEnum>(Channel.UNLIMITED)
        // Converting the message to its enum lets tests check its type with is. Both EOSE and
        // EVENT messages arrive here.
        override suspend fun handleMsg(relayUrl: String, msg: RelayMessage) {
            messages.send(msg.asEnum())
        }
        override suspend fun handle(relayUrl: String, subscriptionId: String, event: Event) {
            // Only the first call throws. The flag is cleared before the throw, so the next event
            // reaches the channel.
            if (throwFirst) {
                throwFirst = false
                error("handler failed")
            }
            events.send(event)
        }
    }

    /** A client of the builder on the relay, subscribed to the notes of alice and bob and handing notifications to the collector. */
    private suspend fun CoroutineScope.listen(builder: ClientBuilder, collector: Collector): Client {
        val client = builder.build()
        client.addRelay(relay.url)
        client.connect()
        client.subscribe(Filter().authors(listOf(alice.publicKey(), bob.publicKey())))
        // The loop is launched as a child of the caller's scope on the IO dispatcher, so it runs
        // beside the test body. runBlocking does not return until this child finishes.
        launch(Dispatchers.IO) { client.handleNotifications(collector) }
        return client
    }

    /**
     * Sends a signed text note from its own client to the relay only and asserts that the relay
     * accepted it. It then shuts that client down and returns the event so tests can compare ids.
     */
    private suspend fun publish(keys: Keys, text: String): Event {
        val client = ClientBuilder().signer(NostrSigner.keys(keys)).build()
        client.addRelay(relay.url)
        client.connect()
        val event = EventBuilder.textNote(text).signWithKeys(keys)
        // success lists the relays that accepted the event. Requiring exactly the test relay makes
        // a refused publish fail here rather than as a timeout later.
        assertEquals(listOf(relay.url), client.sendEventTo(listOf(relay.url), event).success)
        client.shutdown()
        return event
    }

    /**
     * Returns the next item, or fails with a timeout after 5000 ms, so a missing notification
     * fails the test instead of hanging it.
     */
    private suspend fun <T> Channel<T>.next() = withTimeout(5000) { receive() }

    @Test
    fun `events of a subscription reach the handler`() = runBlocking {
        val collector = Collector()
        val client = listen(ClientBuilder(), collector)
        // The subscription's EOSE comes first because no note of the new keys exists yet.
        assertTrue(collector.messages.next() is RelayMessageEnum.EndOfStoredEvents)
        val sent = publish(alice, "to the handler")
        assertEquals(sent.id(), collector.events.next().id())
        // After the handler gets the event, handleMsg also gets the EVENT message that carried it.
        assertTrue(collector.messages.next() is RelayMessageEnum.EventMsg)
        client.shutdown()
    }

    @Test
    fun `a handler that throws does not stop the loop`() = runBlocking {
        val collector = Collector(throwFirst = true)
        val client = listen(ClientBuilder(), collector)
        // The handler throws on this first note and drops it. Receiving the second note shows that
        // the loop survived the exception.
        publish(alice, "lost")
        val second = publish(alice, "kept")
        assertEquals(second.id(), collector.events.next().id())
        client.shutdown()
    }

    @Test
    fun `a refused event never reaches the handler`() = runBlocking {
        val policy = object : AdmitPolicy {
            override suspend fun admitConnection(relayUrl: String) = AdmitStatus.SUCCESS
            // Rejecting bob's events keeps them away from handle, while alice's events pass.
            override suspend fun admitEvent(relayUrl: String, subscriptionId: String, event: Event) =
                if (event.author() == bob.publicKey()) AdmitStatus.REJECTED else AdmitStatus.SUCCESS
        }
        val collector = Collector()
        val client = listen(ClientBuilder().admitPolicy(policy), collector)
        publish(bob, "refused")
        val admitted = publish(alice, "admitted")
        // Bob published first. If the policy had let his note through, it would have arrived
        // before alice's, so the channel must now be empty.
        assertEquals(admitted.id(), collector.events.next().id())
        assertTrue(collector.events.isEmpty)
        client.shutdown()
    }

    /** A transport on java.net.http.WebSocket that logs the text frames it carries. */
    private class JdkTransport(val fail: Boolean = false) : CustomWebSocketTransport {
        val frames = Channel<String>(Channel.UNLIMITED)
        /**
         * The adapter below has no ping support, so this answers false.
         */
        override fun supportPing() = false
        override suspend fun connect(url: String, mode: ConnectionMode, timeout: Duration): WebSocketAdapterWrapper? {
            // When fail is set, connect throws before any socket is opened.
            if (fail) throw NostrSdkException.Generic("no route")
            val inbox = Channel<WebSocketMessage>(Channel.UNLIMITED)
            val ws = HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(URI(url), object : WebSocket.Listener {
                // A text message can arrive in several parts. The buffer collects them until last
                // is true, then the whole text goes to the inbox and the buffer is cleared.
                val text = StringBuilder()
                override fun onText(ws: WebSocket, data: CharSequence, last: Boolean): CompletionStage<*>? {
                    text.append(data)
                    if (last) inbox.trySend(WebSocketMessage.Text(text.toString())).also { text.setLength(0) }
                    // The JDK WebSocket delivers messages only as they are requested, so asking
                    // for one more here keeps frames flowing.
                    ws.request(1)
                    return null
                }
                override fun onClose(ws: WebSocket, code: Int, reason: String): CompletionStage<*>? {
                    // Closing the inbox lets recv drain the queued messages and then return null.
                    inbox.close()
                    return null
                }
            }).await()
            return WebSocketAdapterWrapper(object : WebSocketAdapter {
                override suspend fun send(msg: WebSocketMessage) {
                    // Each outgoing frame is logged before it is written, so the test sees the
                    // client's REQ first.
                    frames.send((msg as WebSocketMessage.Text).text)
                    ws.sendText(msg.text, true).await()
                }
                // receiveCatching yields null once the inbox is closed and empty. Each incoming
                // frame is logged as it is handed to the client.
                override suspend fun recv() = inbox.receiveCatching().getOrNull()?.also { frames.send((it as WebSocketMessage.Text).text) }
                override suspend fun closeConnection() {
                    inbox.close()
                    // The inbox is closed first so that pending recv calls finish, then a normal
                    // close frame is sent.
                    ws.sendClose(WebSocket.NORMAL_CLOSURE, "").await()
                }
            })
        }
    }

    @Test
    fun `a custom transport carries the client's traffic`() = runBlocking {
        val transport = JdkTransport()
        val collector = Collector()
        val client = listen(ClientBuilder().websocketTransport(transport), collector)
        // Frames are logged in the order the transport sees them: the client's REQ goes out, then
        // the relay's EOSE comes back.
        assertTrue(transport.frames.next().startsWith("[\"REQ\""))
        assertTrue(transport.frames.next().startsWith("[\"EOSE\""))
        val sent = publish(alice, "through the transport")
        // publish uses a default client, so only the listener's traffic passes through this
        // transport. This frame is the relay forwarding the note, recognized by its hex id.
        assertTrue(transport.frames.next().contains(sent.id().toHex()))
        assertEquals(sent.id(), collector.events.next().id())
        client.shutdown()
    }

    @Test
    fun `a transport that fails to connect leaves the relay failed`() = runBlocking {
        // sendEventBuilderTo turns the builder into an event, so the client is given a signer.
        val client = ClientBuilder().signer(NostrSigner.keys(alice)).websocketTransport(JdkTransport(fail = true)).build()
        client.addRelay(relay.url)
        client.connect()
        val out = client.sendEventBuilderTo(listOf(relay.url), EventBuilder.textNote("nowhere"))
        // failed maps each relay url to its error text, and the transport's message must appear in
        // it. The map is printed if the check fails.
        assertTrue(out.failed[relay.url]!!.contains("no route"), out.failed.toString())
        client.shutdown()
    }
}
