/*
 * Async notification callback given relayUrl and a message pointer; it yields no value, so
 * completion goes through the void future callback, which carries only a call status.
 */
package rust.nostr.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceHandleNotificationMethod0 : Callback {
    fun callback(`uniffiHandle`: Long,`relayUrl`: RustBuffer.ByValue,`msg`: Pointer,`uniffiFutureCallback`: UniffiForeignFutureCompleteVoid,`uniffiCallbackData`: Long,`uniffiOutReturn`: UniffiForeignFuture,)
}
