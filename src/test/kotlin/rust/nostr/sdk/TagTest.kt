/*
 * Tests building and reading Tag. Factory methods must produce the expected string lists. Each tag
 * reports its kind, content, length and single-letter form. asStandardized turns a tag into a
 * typed TagStandard and gives null for custom tags. fromStandardized and parse turn typed forms
 * and string lists back into equal tags. The last tests cover parse failing on an empty list and
 * the reply and root markers of e tags.
 */
package rust.nostr.sdk

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class TagTest {
    private val key = "79be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798"
    private val id = "5c83da77af1dec6d7289834998ad7aafbd9e2191396d75ec3cc27f5a77226f36"

    @Test
    fun `tags are built, read and standardized`() {
        val image = Tag.image("https://example.com/a.png", ImageDimensions(640u, 480u))
        // Dimensions are written as width, then x, then height: 640x480.
        assertEquals(listOf("image", "https://example.com/a.png", "640x480"), image.asVec())
        assertEquals("image", image.kindStr())
        assertEquals(TagKind.Image, image.kind())
        assertEquals("https://example.com/a.png", image.content())
        assertEquals(3UL, image.len())
        // image is a word, not a single letter, so singleLetterTag is null.
        assertNull(image.singleLetterTag())
        assertEquals(image, Tag.fromStandardized(image.asStandardized()!!))

        val relay = Tag.relayMetadata("wss://relay.example.com", RelayMetadata.WRITE)
        assertEquals(listOf("r", "wss://relay.example.com", "write"), relay.asVec())
        // r is a single letter, so a relay metadata tag has a single-letter form.
        assertEquals("r", relay.singleLetterTag()!!.asChar())
        val std = relay.asStandardized() as TagStandard.RelayMetadataTag
        assertEquals(RelayMetadata.WRITE, std.metadata)

        val custom = Tag.custom(TagKind.Unknown("emoji"), listOf("soapbox", "https://example.com/s.png"))
        assertEquals(listOf("emoji", "soapbox", "https://example.com/s.png"), custom.asVec())
        // A tag of an unknown kind has no standard form.
        assertNull(custom.asStandardized())
        // The nonce and the difficulty are written as decimal strings.
        assertEquals(listOf("nonce", "776797", "20"), Tag.pow(776797u, 20u).asVec())
        assertEquals(listOf("e", id, "spam"), Tag.eventReport(EventId.parse(id), Report.SPAM).asVec())
        // A tag built by a factory and the same tag parsed from its strings hash alike.
        assertEquals(Tag.hashtag("nostr").hashCode(), Tag.parse(listOf("t", "nostr")).hashCode())
    }

    @Test
    fun `parse of an empty list fails`() {
        assertThrows<NostrSdkException> { Tag.parse(emptyList()) }
    }

    @Test
    fun `a tag parsed from the strings of a standard tag equals it and standardizes alike`() {
        val pk = PublicKey.parse(key)
        val tags = listOf(
            Tag.alt("a note"), Tag.client("kotlin"), Tag.description("text"), Tag.title("Title"),
            Tag.coordinate(Coordinate.parse("30023:$key:post"), "wss://relay.example.com"),
            Tag.event(EventId.parse(id)), Tag.publicKey(pk), Tag.publicKeyReport(pk, Report.IMPERSONATION),
            Tag.expiration(Timestamp.fromSecs(1700000000u)), Tag.identifier("post"), Tag.hashtag("nostr"),
            Tag.reference("https://example.com"), Tag.image("https://example.com/a.png"), Tag.protected_(),
        )
        for (tag in tags) {
            // Each tag must round-trip through its own strings to an equal tag.
            val parsed = Tag.parse(tag.asVec())
            assertEquals(tag, parsed)
            // Comparing classes checks that the parsed tag maps to the same TagStandard variant,
            // not just to equal strings.
            assertEquals(tag.asStandardized()!!::class, parsed.asStandardized()!!::class)
        }
    }

    @Test
    fun `an e tag with a reply or root marker answers isReply or isRoot`() {
        // The marker is the fourth element, and the relay slot before it may be empty.
        val reply = Tag.parse(listOf("e", id, "", "reply"))
        val root = Tag.parse(listOf("e", id, "wss://relay.example.com", "root"))
        assertTrue(reply.isReply())
        assertFalse(reply.isRoot())
        assertTrue(root.isRoot())
        // A plain e tag carries no marker, so it is not a reply.
        assertFalse(Tag.event(EventId.parse(id)).isReply())
    }
}
