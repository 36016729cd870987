package rust.nostr.sdk

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.assertThrows
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class NipHttpTest {
    private val keys = Keys.generate()
    private val relay = TestRelay("alice=${keys.publicKey().toHex()}")
    private val alice = "alice@127.0.0.1:${relay.port}"

    @AfterAll
    fun stop() = relay.close()

    @Test
    fun `a NIP-05 name gives its public key and relays`() = runBlocking {
        val profile = getNip05Profile(alice)
        assertEquals(keys.publicKey(), profile.publicKey())
        assertEquals(listOf(relay.url), profile.relays())
        assertTrue(verifyNip05(keys.publicKey(), alice))
    }

    @Test
    fun `verifyNip05 answers false for another key`() = runBlocking {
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
        val bytes = ByteArray(3000) { (it * 7).toByte() }
        val url = nip96Upload(NostrSigner.keys(keys), config, bytes, "application/octet-stream")
        assertArrayEquals(bytes, URL(url).readBytes())
    }

    @Test
    fun `an upload authorized for another server is refused`() {
        // A server whose uploads are passed on to the stand-in: the authorization names this
        // server's URL, so the stand-in refuses it.
        val proxy = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${proxy.address.port}"
        proxy.createContext("/") { ex ->
            val (code, body) = if (ex.requestMethod == "GET") 200 to """{"api_url":"$base/upload"}""".toByteArray()
            else (URL("${relay.httpUrl}/upload").openConnection() as HttpURLConnection).run {
                requestMethod = "POST"
                doOutput = true
                listOf("Content-Type", "Authorization").forEach { setRequestProperty(it, ex.requestHeaders.getFirst(it)) }
                outputStream.use { ex.requestBody.copyTo(it) }
                responseCode to (errorStream ?: inputStream).readBytes()
            }
            ex.sendResponseHeaders(code, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        proxy.start()
        try {
            val config = runBlocking { getNip96ServerConfig(base) }
            val e = assertThrows<NostrSdkException> {
                runBlocking { nip96Upload(NostrSigner.keys(keys), config, byteArrayOf(1, 2, 3), null) }
            }
            assertTrue("u tag must be ${relay.httpUrl}/upload" in e.message!!, e.message)
        } finally {
            proxy.stop(0)
        }
    }
}
