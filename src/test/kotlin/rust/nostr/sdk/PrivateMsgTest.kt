/*
 * Tests private messages sent as kind 1059 gift wraps. A message goes through the local relay, is
 * received in a subscription and is unwrapped with the receiver's keys. Alice and bob keep one key
 * pair for the whole class, and each test builds and shuts down its own clients. The unwrapping
 * tests check three things. Only the addressee can open a wrap. The wrap is signed by a key other
 * than the sender's. A rumor whose author differs from the signer is refused.
 */
package rust.nostr.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.assertThrows

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class PrivateMsgTest {
    private val relay = TestRelay()
    private val alice = Keys.generate()
    private val bob = Keys.generate()

    @AfterAll
    fun stop() = relay.close()

    /**
     * Returns a client signing with keys, with the relay added and connected. The caller must shut
     * it down.
     */
    private suspend fun client(keys: Keys): Client {
        val client = ClientBuilder().signer(NostrSigner.keys(keys)).build()
        client.addRelay(relay.url)
        client.connect()
        return client
    }

    /** Passes the events of the subscriptions to a channel. */
    private class Inbox : HandleNotification {
        val events = Channel<Event>(Channel.UNLIMITED)
        /**
         * These tests do not need relay messages, so they are ignored.
         */
        override suspend fun handleMsg(relayUrl: String, msg: RelayMessage) {}
        override suspend fun handle(relayUrl: String, subscriptionId: String, event: Event) {
            events.send(event)
        }
    }

    @Test
    fun `private messages reach the receiver through the relay and unwrap to sender and text`() = runBlocking {
        val a = client(alice)
        // sendPrivateMsg uses the client's relays and sendPrivateMsgTo uses the listed ones. Both
        // must be accepted by the single relay.
        assertEquals(listOf(relay.url), a.sendPrivateMsg(bob.publicKey(), "one").success)
        assertEquals(listOf(relay.url), a.sendPrivateMsgTo(listOf(relay.url), bob.publicKey(), "two").success)
        // Bob connects only after both messages are on the relay, so they reach him as stored
        // events of his subscription.
        val b = client(bob)
        val inbox = Inbox()
        // The pubkey condition selects wraps tagged with bob's key, which is how a wrap names its
        // receiver.
        b.subscribe(Filter().kind(Kind.fromU16(1059u)).pubkey(bob.publicKey()))
        launch(Dispatchers.IO) { b.handleNotifications(inbox) }
        // Two wraps are expected, in no fixed order, so the texts are compared as a set.
        val texts = List(2) {
            val gift = UnwrappedGift.fromGiftWrap(NostrSigner.keys(bob), withTimeout(5000) { inbox.events.receive() })
            assertEquals(alice.publicKey(), gift.sender())
            gift.rumor().content()
        }
        assertEquals(setOf("one", "two"), texts.toSet())
        a.shutdown()
        b.shutdown()
    }

    @Test
    fun `a gift wrap for someone else fails to unwrap`() = runBlocking {
        val wrap = makePrivateMsg(NostrSigner.keys(alice), bob.publicKey(), "for bob")
        assertEquals(1059.toUShort(), wrap.kind().asU16())
        // A freshly generated key is not the addressee, so unwrapping raises.
        assertThrows<NostrSdkException> { runBlocking { UnwrappedGift.fromGiftWrap(NostrSigner.keys(Keys.generate()), wrap) } }
        // A final Unit makes the runBlocking block return Unit instead of the caught exception, as
        // a JUnit test method must.
        Unit
    }

    @Test
    fun `the rumor is unsigned and its author is the sender`() = runBlocking {
        val signer = NostrSigner.keys(alice)
        val wrap = giftWrap(signer, bob.publicKey(), EventBuilder.textNote("rumor").build(alice.publicKey()))
        // The outer wrap is signed by another key, so the wrap's author does not reveal alice.
        assertNotEquals(alice.publicKey(), wrap.author())
        val rumor = UnwrappedGift.fromGiftWrap(NostrSigner.keys(bob), wrap).rumor()
        assertEquals(alice.publicKey(), rumor.author())
        // The rumor is unsigned, so its JSON has no sig field.
        assertFalse(rumor.asJson().contains("\"sig\""))
        // This rumor claims a random author while alice seals it, so unwrapping must raise.
        val forged = giftWrap(signer, bob.publicKey(), EventBuilder.textNote("rumor").build(Keys.generate().publicKey()))
        assertThrows<NostrSdkException> { runBlocking { UnwrappedGift.fromGiftWrap(NostrSigner.keys(bob), forged) } }
        Unit
    }
}
