/*
 * Async adapter callback with no argument besides the handle, which answers later with a buffer
 * through uniffiFutureCallback.
 */
package rust.nostr.sdk

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceWebSocketAdapterMethod1 : Callback {
    fun callback(`uniffiHandle`: Long,`uniffiFutureCallback`: UniffiForeignFutureCompleteRustBuffer,`uniffiCallbackData`: Long,`uniffiOutReturn`: UniffiForeignFuture,)
}
