/*
 * Tests single-relay operations through a client: connecting, listing and closing subscriptions,
 * and negentropy sync with the local relay in both directions. Setup gives each test new keys and
 * its own LMDB database in a new temporary directory. Because of this, the filter mine matches
 * only that test's notes, even though the relay process is shared. Sync reports group ids by
 * outcome: received from the relay, sent to it, or held locally.
 */
package rust.nostr.sdk

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.assertThrows
import java.net.ServerSocket
import java.nio.file.Files
import java.time.Duration

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class RelayTest {
    private val relay = TestRelay()

    @AfterAll
    fun stop() = relay.close()

    /** A client with new keys and a new database, with the relay added but not connected. */
    private class Setup(url: String) {
        val keys = Keys.generate()
        // Each Setup gets a new temporary directory, so every test starts with an empty database.
        val db = NostrDatabase.lmdb(Files.createTempDirectory("relaytest").toString())
        val client = ClientBuilder().signer(NostrSigner.keys(keys)).database(db).build()
        val mine = Filter().author(keys.publicKey())
        init {
            // addRelay suspends but init cannot, so runBlocking waits for it here.
            runBlocking { client.addRelay(url) }
        }
        fun note(text: String) = EventBuilder.textNote(text).signWithKeys(keys)
    }

    /**
     * Publishes straight to the relay, so the note is there whether or not it is in the local
     * database.
     */
    private suspend fun Setup.publish(event: Event) = client.sendEventTo(listOf(relay.url), event)

    @Test
    fun `a relay connects, lists and closes subscriptions, and syncs given items`() = runBlocking {
        val s = Setup(relay.url)
        val r = s.client.relay(relay.url)
        // Connects only this relay, waiting up to 5 seconds and raising on failure, as the
        // closed-port test shows.
        r.tryConnect(Duration.ofSeconds(5))
        s.client.subscribe(Filter().kind(Kind.fromU16(1u)))
        s.client.subscribe(Filter().kind(Kind.fromU16(0u)))
        // Each subscribe call on the client opens one subscription on this relay.
        assertEquals(2, r.subscriptions().size)
        r.unsubscribeAll()
        assertTrue(r.subscriptions().isEmpty())
        val local = s.note("only here")
        s.db.saveEvent(local)
        // The item list, not the database, tells sync what exists locally. The relay lacks the
        // note, so with BOTH it is sent.
        val out = r.syncWithItems(s.mine, listOf(NegentropyItem(local.id(), local.createdAt())), SyncOptions().direction(SyncDirection.BOTH))
        assertEquals(listOf(local.id()), out.report.sent)
        assertEquals(listOf(relay.url), out.success)
        s.client.shutdown()
    }

    @Test
    fun `sync down fetches only what is missing locally`() = runBlocking {
        val s = Setup(relay.url)
        s.client.connect()
        val both = s.note("both")
        s.db.saveEvent(both)
        // both is stored locally and on the relay, while remote is only on the relay.
        s.publish(both)
        val remote = s.note("remote")
        s.publish(remote)
        val report = s.client.relay(relay.url).sync(s.mine, SyncOptions()).report
        // With default options only remote is received and nothing is sent. The database then
        // holds both notes, hence the count of 2.
        assertEquals(listOf(remote.id()), report.received)
        assertTrue(report.sent.isEmpty())
        assertEquals(2UL, s.db.count(s.mine))
        s.client.shutdown()
    }

    @Test
    fun `sync up sends only what the relay lacks`() = runBlocking {
        val s = Setup(relay.url)
        s.client.connect()
        val both = s.note("both")
        s.db.saveEvent(both)
        s.publish(both)
        val local = s.note("local")
        s.db.saveEvent(local)
        // UP sends local, which only the database has. both is already on the relay.
        val report = s.client.relay(relay.url).sync(s.mine, SyncOptions().direction(SyncDirection.UP)).report
        assertEquals(listOf(local.id()), report.sent)
        assertEquals(listOf(local.id()), report.local)
        s.client.shutdown()
    }

    @Test
    fun `tryConnect to a closed port raises`() = runBlocking {
        // Binding port 0 picks a free port, and use closes it at once, so nothing listens there.
        val closed = "ws://127.0.0.1:" + ServerSocket(0).use { it.localPort }
        val s = Setup(closed)
        assertThrows<NostrSdkException> { runBlocking { s.client.relay(closed).tryConnect(Duration.ofSeconds(2)) } }
        s.client.shutdown()
    }

    @Test
    fun `unsubscribe removes only its own subscription`() = runBlocking {
        val s = Setup(relay.url)
        s.client.connect()
        val first = s.client.subscribe(Filter().kind(Kind.fromU16(1u))).id
        val second = s.client.subscribe(Filter().kind(Kind.fromU16(0u))).id
        val r = s.client.relay(relay.url)
        r.unsubscribe(first)
        // subscriptions is keyed by subscription id. After unsubscribing first, only second
        // remains.
        assertEquals(setOf(second), r.subscriptions().keys)
        s.client.shutdown()
    }
}
