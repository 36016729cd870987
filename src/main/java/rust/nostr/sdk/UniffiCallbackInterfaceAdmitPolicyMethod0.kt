/*
 * Native entry into an async AdmitPolicy call on relayUrl: uniffiOutReturn is filled at once, and
 * the buffer result arrives later through uniffiFutureCallback.
 */
package rust.nostr.sdk

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceAdmitPolicyMethod0 : Callback {
    fun callback(`uniffiHandle`: Long,`relayUrl`: RustBuffer.ByValue,`uniffiFutureCallback`: UniffiForeignFutureCompleteRustBuffer,`uniffiCallbackData`: Long,`uniffiOutReturn`: UniffiForeignFuture,)
}
