/*
 * Releases the async callback job named by the handle that UniffiForeignFuture carried.
 */
package rust.nostr.sdk

import com.sun.jna.Callback

internal interface UniffiForeignFutureFree : Callback {
    fun callback(`handle`: Long)
}
