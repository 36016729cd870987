package rust.nostr.sdk

/**
 * Frees a Kotlin job that the native side no longer waits for, cancelling it if it still runs.
 */
internal object uniffiForeignFutureFreeImpl : UniffiForeignFutureFree {
    override fun callback(handle: Long) {
        // Removing the handle releases the job even when it has already finished.
        val job = uniffiForeignFutureHandleMap.remove(handle)
        if (!job.isCompleted) {
            job.cancel()
        }
    }
}
