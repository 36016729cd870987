/*
 * Checks the SDK's Filter builder. A filter with authors, kinds, a custom single-letter tag, a
 * time window and a limit must survive the trip through JSON and through its record form. Removing
 * the last value of a field must drop that field, and bad input must raise NostrSdkException.
 * matchEvent must compare a signed event against the filter. Each test builds its filters from
 * scratch and shares only the two parsed keys.
 */
package rust.nostr.sdk

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class FilterTest {
    /**
     * The filter tests only compare these parsed keys and never sign with them.
     */
    private val alice = PublicKey.parse("79be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798")
    private val bob = PublicKey.parse("c6047f9441ed7d6d3045406e95c07cd85c778e4b8cef3ca7abac09b95c709ee5")

    @Test
    fun `a filter goes to JSON and to a record and back`() {
        val filter = Filter().authors(listOf(alice, bob)).kinds(listOf(Kind.fromU16(1u), Kind.fromU16(7u)))
            .customTag(SingleLetterTag.fromChar("x"), "abc").since(Timestamp.fromSecs(10u))
            .until(Timestamp.fromSecs(20u)).limit(5u)
        val json = filter.asJson()
        // A custom tag is written under its letter with a '#' prefix, so x with value abc appears
        // as "#x":["abc"]. The JSON string is passed as the failure message.
        assertTrue(json.contains("\"#x\":[\"abc\"]"), json)
        assertEquals(filter, Filter.fromJson(json))

        // Removing both kinds leaves the kinds list empty. The next assertion requires the empty
        // list to disappear from the JSON rather than be printed.
        val noKinds = filter.removeKinds(listOf(Kind.fromU16(1u), Kind.fromU16(7u)))
        assertFalse(noKinds.asJson().contains("kinds"))
        val record = noKinds.asRecord()
        assertEquals(2, record.authors!!.size)
        assertEquals(5UL, record.limit)
        assertEquals(noKinds, Filter.fromRecord(record))
        assertTrue(Filter().isEmpty())
        assertFalse(noKinds.isEmpty())
    }

    @Test
    fun `removing the last value of a field drops the field`() {
        val filter = Filter().hashtag("nostr").removeHashtags(listOf("nostr")).limit(3u).removeLimit()
        assertTrue(filter.isEmpty())
        assertEquals(Filter(), filter)
    }

    @Test
    fun `malformed JSON and bad values raise NostrSdkException`() {
        assertThrows<NostrSdkException> { Filter.fromJson("{\"kinds\": [1,") }
        assertThrows<NostrSdkException> { Filter.fromJson("{\"since\": \"yesterday\"}") }
        assertThrows<NostrSdkException> { PublicKey.parse("not a key") }
    }

    @Test
    fun `matchEvent answers whether a signed event matches`() {
        val keys = Keys.generate()
        val event = EventBuilder.textNote("gm").signWithKeys(keys)
        // keys signed the text note, and a text note is kind 1, so both conditions hold. The
        // filter on alice fails only because the author differs.
        assertTrue(Filter().author(keys.publicKey()).kind(Kind.fromU16(1u)).matchEvent(event))
        assertFalse(Filter().author(alice).matchEvent(event))
    }
}
