package rust.nostr.sdk

import java.io.File
import java.net.ServerSocket

/** Runs the relay stand-in (stubs/relay/relay.js) on a free port; NIP-05 names as "alice=<hex pubkey>". */
class TestRelay(vararg nip05Names: String) : AutoCloseable {
    /**
     * Binding port 0 picks a free port. It is closed at once so node can bind it.
     */
    val port: Int = ServerSocket(0).use { it.localPort }
    val url: String = "ws://127.0.0.1:$port"
    val httpUrl: String = "http://127.0.0.1:$port"
    private val process: Process

    init {
        val (process, line) = startNode("relay.js", port.toString(), *nip05Names)
        this.process = process
        // relay.js prints this line once it is listening. Anything else stops setup.
        check(line == "listening $port") { "relay.js said: $line" }
    }

    override fun close() {
        process.destroy()
        process.waitFor()
    }

    companion object {
        /** Starts `node <args>` in the folder of system property relay.script and answers it with its first line. */
        internal fun startNode(vararg args: String): Pair<Process, String> {
            val process = ProcessBuilder("node", *args)
                .directory(File(System.getProperty("relay.script", "stubs/relay")))
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start()
            val out = process.inputStream.bufferedReader()
            // readLine answers null if node exits before printing anything. The process is
            // destroyed before raising.
            val line = out.readLine() ?: run {
                process.destroy()
                error("node ${args[0]} ended before it was ready")
            }
            // Draining the rest of stdout keeps node from blocking on a full pipe. As a daemon
            // thread, it never holds up JVM exit.
            Thread { runCatching { out.readLines() } }.apply { isDaemon = true }.start()
            return process to line
        }
    }
}
