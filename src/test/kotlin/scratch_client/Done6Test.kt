package scratch_client

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import rust.nostr.sdk.*
import java.net.ServerSocket
import java.net.URI
import java.net.http.HttpClient
import java.net.http.WebSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

fun readBack(url: String, filter: String): List<String> {
    val got = LinkedBlockingQueue<String>()
    val ws = HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(URI(url), object : WebSocket.Listener {
        val sb = StringBuilder()
        override fun onText(w: WebSocket, data: CharSequence, last: Boolean): CompletionStage<*>? {
            sb.append(data); if (last) { got.add(sb.toString()); sb.setLength(0) }
            w.request(1); return null
        }
    }).get(5, TimeUnit.SECONDS)
    ws.sendText("""["REQ","rb",$filter]""", true).get()
    val out = mutableListOf<String>()
    while (true) { val m = got.poll(5, TimeUnit.SECONDS) ?: break; out.add(m); if (m.startsWith("[\"EOSE\"")) break }
    ws.sendClose(1000, "").get()
    return out
}

class Done6Test {
    @Test
    fun run() = runBlocking {
        TestRelay().use { r1 -> TestRelay().use { r2 ->
            val dead = "ws://127.0.0.1:" + ServerSocket(0).use { it.localPort }
            val keys = Keys.generate()
            val client = ClientBuilder().signer(NostrSigner.keys(keys)).build()
            for (u in listOf(r1.url, r2.url, dead)) println("addRelay $u -> ${client.addRelay(u)}")
            client.connect()
            val note = EventBuilder.textNote("hello relays").signWithKeys(keys)
            val out = client.sendEventTo(listOf(r1.url, r2.url, dead), note)
            println("sendEventTo: id=${out.id.toHex()} success=${out.success} failed=${out.failed}")
            val md = client.setMetadata(Metadata().setName("alice").setAbout("test"))
            println("setMetadata: success=${md.success} failed=${md.failed}")
            val signed = client.signEventBuilder(EventBuilder.textNote("not sent"))
            println("signEventBuilder: ${signed.asJson()} verify=${signed.verify()}")
            println("signer pk matches: ${client.signer().getPublicKey() == keys.publicKey()}")
            val b = client.sendEventBuilderTo(listOf(r1.url, "ws://127.0.0.1:1"), EventBuilder.textNote("from builder"))
            println("sendEventBuilderTo: success=${b.success} failed=${b.failed}")
            val m = client.sendMsgTo(listOf(r1.url), ClientMessage.req("sub1", Filter().kind(Kind.fromU16(1u))))
            println("sendMsgTo: $m")
            for (u in listOf(r1.url, r2.url)) readBack(u, """{"authors":["${keys.publicKey().toHex()}"]}""").forEach { println("read back $u: $it") }
            client.shutdown()
            try { client.sendEventTo(listOf(r1.url), note); println("no error after shutdown!") } catch (e: NostrSdkException) { println("after shutdown: $e") }
        } }
    }
}
