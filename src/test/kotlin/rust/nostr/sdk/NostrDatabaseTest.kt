/*
 * Tests the LMDB-backed NostrDatabase. It covers saving, querying by filter, lookup by id,
 * metadata, counting, deleting and wiping events, and how duplicates and replaceable events are
 * handled. Each test opens a database in its own JUnit temporary directory, so events never carry
 * over between tests. note and profile sign events with a fixed created_at, so ordering and
 * replacement depend only on the seconds given.
 */
package rust.nostr.sdk

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class NostrDatabaseTest {
    /**
     * JUnit injects a new directory for each test and removes it afterwards.
     */
    @TempDir
    lateinit var dir: Path
    private val alice = Keys.generate()
    private val bob = Keys.generate()

    private fun open() = NostrDatabase.lmdb(dir.resolve("db").toString())
    private fun note(keys: Keys, text: String, at: ULong = 1000u) =
        EventBuilder.textNote(text).customCreatedAt(Timestamp.fromSecs(at)).signWithKeys(keys)
    /**
     * All profiles are alice's metadata events, so later saves compete with earlier ones by
     * created_at.
     */
    private fun profile(name: String, at: ULong) =
        EventBuilder.metadata(Metadata().setName(name)).customCreatedAt(Timestamp.fromSecs(at)).signWithKeys(alice)

    @Test
    fun `signed events are saved, found, counted and wiped`() = runBlocking<Unit> {
        val db = open()
        val signed = EventBuilder.textNote("hello").sign(NostrSigner.keys(alice))
        // The id is derived from the event's fields, so the JSON round trip must keep it
        // unchanged.
        assertEquals(signed.id(), Event.fromJson(signed.asJson()).id())
        assertEquals(SaveEventStatus.Success, db.saveEvent(signed))
        assertEquals(SaveEventStatus.Success, db.saveEvent(note(bob, "hi")))
        assertEquals(SaveEventStatus.Success, db.saveEvent(profile("Alice", 1000u)))
        // Only alice's kind 1 note matches. Bob's note fails the author test and the profile fails
        // the kind test.
        val notes = db.query(Filter().author(alice.publicKey()).kind(Kind.fromU16(1u))).toVec()
        assertEquals(listOf("hello"), notes.map { it.content() })
        assertEquals("hello", db.eventById(signed.id())!!.content())
        assertEquals("Alice", db.metadata(alice.publicKey())!!.getName())
        db.wipe()
        assertEquals(0UL, db.count(Filter()))
        // /dev/null is not a directory, so a path under it cannot be created and opening raises.
        assertThrows<NostrSdkException> { NostrDatabase.lmdb("/dev/null/db") }
    }

    @Test
    fun `saving an event twice is rejected as a duplicate`() = runBlocking<Unit> {
        val db = open()
        val event = note(alice, "once")
        db.saveEvent(event)
        assertEquals(SaveEventStatus.Rejected(RejectedReason.DUPLICATE), db.saveEvent(event))
    }

    @Test
    fun `a newer replaceable event replaces the older one`() = runBlocking<Unit> {
        val db = open()
        val old = profile("old", 1000u)
        db.saveEvent(old)
        db.saveEvent(profile("new", 2000u))
        assertEquals("new", db.metadata(alice.publicKey())!!.getName())
        // The replaced event is removed, not just hidden from metadata.
        assertNull(db.eventById(old.id()))
        // 500 is older than the stored 2000, so the incoming event is the one rejected as
        // REPLACED.
        assertEquals(SaveEventStatus.Rejected(RejectedReason.REPLACED), db.saveEvent(profile("older", 500u)))
    }

    @Test
    fun `delete removes what the filter matches`() = runBlocking<Unit> {
        val db = open()
        db.saveEvent(note(alice, "a"))
        db.saveEvent(note(bob, "b"))
        db.delete(Filter().author(alice.publicKey()))
        assertEquals(listOf("b"), db.query(Filter()).toVec().map { it.content() })
    }

    @Test
    fun `count agrees with query, newest first within the limit`() = runBlocking<Unit> {
        val db = open()
        // Notes n1, n2 and n3 get created_at values of 1, 2 and 3 seconds.
        for (i in 1..3) db.saveEvent(note(alice, "n$i", i.toULong()))
        val filter = Filter().kind(Kind.fromU16(1u)).limit(2u)
        val events = db.query(filter)
        // count applies the limit too, giving 2 rather than the 3 stored notes.
        assertEquals(events.len(), db.count(filter))
        // Newest comes first within the limit of 2: n3 at 3, then n2 at 2. n1 is cut off.
        assertEquals(listOf("n3", "n2"), events.toVec().map { it.content() })
    }

    @Test
    fun `eventById of an unknown id answers null`() = runBlocking<Unit> {
        assertNull(open().eventById(EventId.parse("00".repeat(32))))
    }
}
