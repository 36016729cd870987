package scratch_client

import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.future.await
import org.junit.jupiter.api.Test
import rust.nostr.sdk.*
import java.net.URI
import java.net.http.HttpClient
import java.net.http.WebSocket
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.CompletionStage

class Printer(val name: String) : HandleNotification {
    override suspend fun handleMsg(relayUrl: String, msg: RelayMessage) {
        val e = msg.asEnum()
        println("[$name] handleMsg ${e::class.simpleName}: " + when (e) {
            is RelayMessageEnum.Ok -> "${e.eventId.toHex().take(8)} ${e.status} '${e.message}'"
            is RelayMessageEnum.EventMsg -> e.subscriptionId
            is RelayMessageEnum.EndOfStoredEvents -> e.subscriptionId
            else -> e.toString()
        })
    }
    override suspend fun handle(relayUrl: String, subscriptionId: String, event: Event) {
        println("[$name] handle event ${event.content()} by ${event.author().toHex().take(8)}")
    }
}

class JdkAdapter(val ws: WebSocket, val inbox: Channel<WebSocketMessage>) : WebSocketAdapter {
    override suspend fun send(msg: WebSocketMessage) {
        println("  frame out: $msg")
        when (msg) {
            is WebSocketMessage.Text -> ws.sendText(msg.text, true).await()
            is WebSocketMessage.Ping -> ws.sendPing(ByteBuffer.wrap(msg.data)).await()
            is WebSocketMessage.Pong -> ws.sendPong(ByteBuffer.wrap(msg.data)).await()
        }
    }
    override suspend fun recv(): WebSocketMessage? = inbox.receiveCatching().getOrNull()?.also { println("  frame in: $it") }
    override suspend fun closeConnection() { println("  close"); inbox.close(); ws.sendClose(1000, "").await() }
}

class JdkTransport : CustomWebSocketTransport {
    override fun supportPing() = true
    override suspend fun connect(url: String, mode: ConnectionMode, timeout: Duration): WebSocketAdapterWrapper? {
        println("  transport connect $url $mode $timeout")
        val inbox = Channel<WebSocketMessage>(Channel.UNLIMITED)
        val ws = HttpClient.newHttpClient().newWebSocketBuilder().connectTimeout(timeout).buildAsync(URI(url), object : WebSocket.Listener {
            val sb = StringBuilder()
            override fun onText(w: WebSocket, data: CharSequence, last: Boolean): CompletionStage<*>? {
                sb.append(data); if (last) { inbox.trySend(WebSocketMessage.Text(sb.toString())); sb.setLength(0) }
                w.request(1); return null
            }
            override fun onPing(w: WebSocket, m: ByteBuffer): CompletionStage<*>? { inbox.trySend(WebSocketMessage.Ping(ByteArray(m.remaining()).also { m.get(it) })); w.request(1); return null }
            override fun onPong(w: WebSocket, m: ByteBuffer): CompletionStage<*>? { inbox.trySend(WebSocketMessage.Pong(ByteArray(m.remaining()).also { m.get(it) })); w.request(1); return null }
            override fun onClose(w: WebSocket, code: Int, reason: String): CompletionStage<*>? { inbox.close(); return null }
        }).await()
        return WebSocketAdapterWrapper(JdkAdapter(ws, inbox))
    }
}

class Done7Test {
    suspend fun run(relay: TestRelay, builder: ClientBuilder, authors: List<Keys>) = coroutineScope {
        val a = builder.build()
        a.addRelay(relay.url); a.connect()
        val sub = a.subscribe(Filter().kind(Kind.fromU16(1u)))
        println("subscribe: $sub")
        val ja = launch(Dispatchers.IO) { a.handleNotifications(Printer("A")) }
        for ((i, k) in authors.withIndex()) {
            val b = ClientBuilder().signer(NostrSigner.keys(k)).build()
            b.addRelay(relay.url); b.connect()
            val jb = launch(Dispatchers.IO) { b.handleNotifications(Printer("B$i")) }
            b.sendEventBuilderTo(listOf(relay.url), EventBuilder.textNote("note $i from ${k.publicKey().toHex().take(8)}"))
            delay(300)
            b.shutdown(); jb.join()
        }
        delay(500)
        a.shutdown(); ja.join()
    }

    @Test
    fun run() = runBlocking {
        TestRelay().use { relay ->
            val keys = List(3) { Keys.generate() }
            println("=== run 1: plain")
            run(relay, ClientBuilder(), keys)
            println("=== run 2: policy refusing ${keys[1].publicKey().toHex().take(8)}")
            val policy = object : AdmitPolicy {
                override suspend fun admitConnection(relayUrl: String) = AdmitStatus.SUCCESS.also { println("  admitConnection $relayUrl") }
                override suspend fun admitEvent(relayUrl: String, subscriptionId: String, event: Event) =
                    if (event.author() == keys[1].publicKey()) AdmitStatus.REJECTED else AdmitStatus.SUCCESS
            }
            run(relay, ClientBuilder().admitPolicy(policy), keys)
            println("=== run 3: transport")
            run(relay, ClientBuilder().websocketTransport(JdkTransport()), keys.take(1))
        }
    }
}
