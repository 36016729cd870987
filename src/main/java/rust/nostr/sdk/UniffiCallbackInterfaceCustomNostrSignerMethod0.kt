/*
 * Async custom-signer callback that takes only the object handle; its buffer result returns
 * through uniffiFutureCallback with uniffiCallbackData.
 */
package rust.nostr.sdk

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceCustomNostrSignerMethod0 : Callback {
    fun callback(`uniffiHandle`: Long,`uniffiFutureCallback`: UniffiForeignFutureCompleteRustBuffer,`uniffiCallbackData`: Long,`uniffiOutReturn`: UniffiForeignFuture,)
}
