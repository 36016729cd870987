/*
 * Async AdmitPolicy callback for an event pointer seen on subscriptionId from relayUrl; the buffer
 * result returns through uniffiFutureCallback, tagged with uniffiCallbackData.
 */
package rust.nostr.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceAdmitPolicyMethod1 : Callback {
    fun callback(`uniffiHandle`: Long,`relayUrl`: RustBuffer.ByValue,`subscriptionId`: RustBuffer.ByValue,`event`: Pointer,`uniffiFutureCallback`: UniffiForeignFutureCompleteRustBuffer,`uniffiCallbackData`: Long,`uniffiOutReturn`: UniffiForeignFuture,)
}
