package rust.nostr.sdk

import com.sun.jna.Callback

/**
 * Called by the native side when a polled future can make progress: 0 ready, 1 poll again.
 */
interface UniffiRustFutureContinuationCallback : Callback {
    /**
     * JNA maps these Long and Byte parameters directly, so they must match the native signature.
     */
    fun callback(data: Long, pollResult: Byte)
}
