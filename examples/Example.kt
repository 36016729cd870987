// The library's jobs against the local stand-ins, printing what each answers.
// Run with examples/run.sh (it starts the relay and the remote signer).
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import rust.nostr.sdk.*

fun main(args: Array<String>) = runBlocking {
    // Destructuring an Array needs at least three arguments; fewer makes component access throw
    // before anything runs, and any extra arguments are ignored.
    val (relayUrl, aliceSecret, bunkerUri) = args
    val httpUrl = relayUrl.replace("ws://", "http://")
    val alice = Keys.parse(aliceSecret)
    val bob = Keys.generate()

    // 1-2. Filter and tags
    val filter = Filter().author(alice.publicKey()).kinds(listOf(Kind.fromU16(1u))).limit(10u)
    // The filter goes through JSON and back, and == compares the parsed copy with the original.
    println("filter: ${filter.asJson()} equal after JSON: ${Filter.fromJson(filter.asJson()) == filter}")
    val tag = Tag.parse(listOf("t", "nostr"))
    println("tag: ${tag.asVec()} kind=${tag.kindStr()} standard=${tag.asStandardized()} == hashtag: ${tag == Tag.hashtag("nostr")}")

    // 3. Database
    val db = NostrDatabase.lmdb(kotlin.io.path.createTempDirectory("nostr-db").toString())
    val note = EventBuilder.textNote("hello #nostr").signWithKeys(alice)
    // The same note is saved twice, so the second status printed is the database's answer to a
    // duplicate.
    println("database: saved=${db.saveEvent(note) is SaveEventStatus.Success} again=${db.saveEvent(note)} count=${db.count(Filter())} " +
        "found=${db.eventById(note.id())?.content()} matches filter: ${filter.matchEvent(note)}")

    // 4. Relay filtering
    val filtering = RelayFiltering.blacklist()
    // Only bob is added, so alice is the case checked against a key that is absent from the
    // blacklist.
    filtering.addPublicKeys(listOf(bob.publicKey()))
    println("relay filtering: mode=${filtering.mode()} bob blocked=${filtering.hasPublicKey(bob.publicKey())} alice=${filtering.hasPublicKey(alice.publicKey())}")

    // 5-6. A client that publishes, and one whose handler receives the notes
    val reader = ClientBuilder().signer(NostrSigner.keys(bob)).build()
    reader.addRelay(relayUrl)
    reader.connect()
    reader.subscribe(Filter().kinds(listOf(Kind.fromU16(1u))))
    // launch shares runBlocking's thread, so this handler loop runs only while main is suspended
    // in a later call.
    val loop = launch {
        reader.handleNotifications(object : HandleNotification {
            // Relay messages are dropped here, so only subscribed events get printed.
            override suspend fun handleMsg(relayUrl: String, msg: RelayMessage) {}
            override suspend fun handle(relayUrl: String, subscriptionId: String, event: Event) {
                println("notification: ${event.content()} from ${event.author().toHex().take(8)}")
            }
        })
    }
    val client = ClientBuilder().signer(NostrSigner.keys(alice)).database(db).build()
    client.addRelay(relayUrl)
    client.connect()
    // The second URL is not added with addRelay, and the output lists which relays failed by their
    // URLs.
    val sent = client.sendEventBuilderTo(listOf(relayUrl, "ws://127.0.0.1:1"), EventBuilder.textNote("published note"))
    println("publish: success=${sent.success} failed=${sent.failed.keys}")
    println("metadata: ${client.setMetadata(Metadata().setName("alice")).success}")

    // 9. Sync the database with the relay
    val sync = client.relay(relayUrl).sync(Filter().author(alice.publicKey()), SyncOptions().direction(SyncDirection.BOTH))
    println("sync: local=${sync.report.local.size} remote=${sync.report.remote.size} sent=${sync.report.sent.size} received=${sync.report.received.size}")

    // 10. A private message to bob, unwrapped by bob
    println("private message sent to: ${client.sendPrivateMsg(bob.publicKey(), "secret hello").success}")
    // The wrap is built locally and opened with bob's keys, so this round trip does not go through
    // the relay.
    val wrap = makePrivateMsg(NostrSigner.keys(alice), bob.publicKey(), "secret hello")
    val gift = UnwrappedGift.fromGiftWrap(NostrSigner.keys(bob), wrap)
    println("private message: kind=${wrap.kind().asU16()} from alice=${gift.sender() == alice.publicKey()} text=${gift.rumor().content()}")

    // 12. NIP-46 remote signing
    val connect = NostrConnect(NostrConnectUri.parse(bunkerUri), Keys.generate(), java.time.Duration.ofSeconds(10))
    val remote = connect.getPublicKey()
    // The event is built with the remote key as its author, so the check on the next line needs
    // both a valid signature and a matching author.
    val signed = connect.signEvent(EventBuilder.textNote("signed remotely").build(remote))
    println("nostr connect: ${connect.bunkerUri().asString()} signed by remote: ${signed.verify() && signed.author() == remote}")

    // 13-15. NIP-05, NIP-11, NIP-96
    val host = httpUrl.removePrefix("http://")
    println("nip05: ${getNip05Profile("alice@$host").publicKey() == alice.publicKey()} verify=${verifyNip05(alice.publicKey(), "alice@$host")}")
    val info = nip11GetInformationDocument(relayUrl)
    println("nip11: ${info.name()} nips=${info.supportedNips()}")
    val config = getNip96ServerConfig(httpUrl)
    println("nip96: uploaded to ${nip96Upload(NostrSigner.keys(alice), config, "file bytes".toByteArray(), "text/plain")}")

    // runBlocking waits for its children, so cancelling the handler loop lets main return.
    loop.cancel()
    reader.shutdown()
    client.shutdown()
}
