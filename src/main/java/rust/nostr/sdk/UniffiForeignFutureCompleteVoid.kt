/*
 * Kotlin calls it to finish a void async callback, passing back callbackData and the status.
 */
package rust.nostr.sdk

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteVoid : Callback {
    fun callback(`callbackData`: Long, `result`: UniffiForeignFutureStructVoid.UniffiByValue)
}
