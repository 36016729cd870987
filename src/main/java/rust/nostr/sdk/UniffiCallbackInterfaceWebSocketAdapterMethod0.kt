/*
 * Async adapter callback that takes msg as a buffer; it returns nothing, so uniffiFutureCallback
 * reports only the call status.
 */
package rust.nostr.sdk

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceWebSocketAdapterMethod0 : Callback {
    fun callback(`uniffiHandle`: Long,`msg`: RustBuffer.ByValue,`uniffiFutureCallback`: UniffiForeignFutureCompleteVoid,`uniffiCallbackData`: Long,`uniffiOutReturn`: UniffiForeignFuture,)
}
