/*
 * Tests RelayFiltering, which holds a set of event ids and a set of public keys under a blacklist
 * or whitelist mode. The tests add and remove entries one at a time and in lists, replace the
 * whole key set, switch the mode and clear everything. After each step they check membership with
 * hasId and hasPublicKey. Every call suspends, so each test runs inside runBlocking.
 */
package rust.nostr.sdk

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RelayFilteringTest {
    private val alice = PublicKey.parse("79be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798")
    private val bob = PublicKey.parse("c6047f9441ed7d6d3045406e95c07cd85c778e4b8cef3ca7abac09b95c709ee5")
    /**
     * Each id is 64 repeats of one hex digit. The ids only need to be valid and distinct.
     */
    private val id1 = EventId.parse("1".repeat(64))
    private val id2 = EventId.parse("2".repeat(64))

    @Test
    fun `a blacklist holds ids and keys until they are removed`() = runBlocking {
        val filtering = RelayFiltering.blacklist()
        assertEquals(RelayFilteringMode.BLACKLIST, filtering.mode())
        filtering.addIds(listOf(id1, id2))
        filtering.addPublicKeys(listOf(alice))
        assertTrue(filtering.hasId(id1))
        assertTrue(filtering.hasPublicKey(alice))
        assertFalse(filtering.hasPublicKey(bob))
        // An id can be removed on its own or as part of a list, and both ids are gone afterwards.
        filtering.removeId(id1)
        filtering.removeIds(listOf(id2))
        filtering.removePublicKey(alice)
        assertFalse(filtering.hasId(id1) || filtering.hasId(id2) || filtering.hasPublicKey(alice))
        filtering.addPublicKeys(listOf(alice, bob))
        // Removing a list takes out every listed key, bob included.
        filtering.removePublicKeys(listOf(alice, bob))
        assertFalse(filtering.hasPublicKey(bob))
    }

    @Test
    fun `overwritePublicKeys replaces the whole key set`() = runBlocking {
        val filtering = RelayFiltering.whitelist()
        filtering.addPublicKeys(listOf(alice))
        // Overwriting discards alice, added just before, and leaves only bob.
        filtering.overwritePublicKeys(listOf(bob))
        assertFalse(filtering.hasPublicKey(alice))
        assertTrue(filtering.hasPublicKey(bob))
        // The factory only sets the starting mode, which can be changed later.
        filtering.updateMode(RelayFilteringMode.BLACKLIST)
        assertEquals(RelayFilteringMode.BLACKLIST, filtering.mode())
    }

    @Test
    fun `clear empties both sets`() = runBlocking {
        val filtering = RelayFiltering.blacklist()
        filtering.addIds(listOf(id1))
        filtering.addPublicKeys(listOf(alice))
        filtering.clear()
        assertFalse(filtering.hasId(id1) || filtering.hasPublicKey(alice))
    }
}
