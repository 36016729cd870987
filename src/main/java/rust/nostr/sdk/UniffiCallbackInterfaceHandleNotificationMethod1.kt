/*
 * Async notification callback for an event pointer received on subscriptionId from relayUrl;
 * completion carries only a call status through the void future callback.
 */
package rust.nostr.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceHandleNotificationMethod1 : Callback {
    fun callback(`uniffiHandle`: Long,`relayUrl`: RustBuffer.ByValue,`subscriptionId`: RustBuffer.ByValue,`event`: Pointer,`uniffiFutureCallback`: UniffiForeignFutureCompleteVoid,`uniffiCallbackData`: Long,`uniffiOutReturn`: UniffiForeignFuture,)
}
