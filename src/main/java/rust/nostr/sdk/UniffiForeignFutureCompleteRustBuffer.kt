/*
 * Kotlin calls it when an async callback finishes, passing back callbackData and the buffer
 * result.
 */
package rust.nostr.sdk

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteRustBuffer : Callback {
    fun callback(`callbackData`: Long, `result`: UniffiForeignFutureStructRustBuffer.UniffiByValue)
}
