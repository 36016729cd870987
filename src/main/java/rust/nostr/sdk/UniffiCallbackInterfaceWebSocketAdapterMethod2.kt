/*
 * Async adapter callback with only the handle, whose completion reports just a call status.
 */
package rust.nostr.sdk

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceWebSocketAdapterMethod2 : Callback {
    fun callback(`uniffiHandle`: Long,`uniffiFutureCallback`: UniffiForeignFutureCompleteVoid,`uniffiCallbackData`: Long,`uniffiOutReturn`: UniffiForeignFuture,)
}
