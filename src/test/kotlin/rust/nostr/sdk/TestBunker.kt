package rust.nostr.sdk

/** Runs the NIP-46 remote signer stand-in (stubs/relay/bunker.js) on the relay at relayUrl. */
class TestBunker(relayUrl: String) : AutoCloseable {
    val bunkerUri: String
    val publicKeyHex: String
    private val process: Process

    init {
        val (process, line) = TestRelay.startNode("bunker.js", relayUrl)
        this.process = process
        // The first line of bunker.js must be its URI. Anything else is shown in the failure.
        check(line.startsWith("bunker://")) { "bunker.js said: $line" }
        bunkerUri = line
        // The public key is the part between the scheme and the query.
        publicKeyHex = line.removePrefix("bunker://").substringBefore('?')
    }

    override fun close() {
        process.destroy()
        // waitFor ensures the process has ended before the next test starts.
        process.waitFor()
    }
}
