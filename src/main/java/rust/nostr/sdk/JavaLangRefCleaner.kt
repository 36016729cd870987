/*
 * Adapts java.lang.ref.Cleaner to UniffiCleaner. Each register call returns a wrapper whose clean
 * forwards to the JDK Cleanable, which runs its task at most once.
 */
package rust.nostr.sdk

/**
 * The cleaner on java.lang.ref.Cleaner (JVM 9 and later).
 */
internal class JavaLangRefCleaner : UniffiCleaner {
    val cleaner = java.lang.ref.Cleaner.create()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable {
        val cleanable = cleaner.register(value, cleanUpTask)
        return object : UniffiCleaner.Cleanable {
            override fun clean() = cleanable.clean()
        }
    }
}
