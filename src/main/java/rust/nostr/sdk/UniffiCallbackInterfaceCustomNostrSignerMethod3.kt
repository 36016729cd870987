/*
 * Async custom-signer callback given a public-key pointer and a payload buffer, which answers
 * later through uniffiFutureCallback with a buffer result.
 */
package rust.nostr.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceCustomNostrSignerMethod3 : Callback {
    fun callback(`uniffiHandle`: Long,`publicKey`: Pointer,`payload`: RustBuffer.ByValue,`uniffiFutureCallback`: UniffiForeignFutureCompleteRustBuffer,`uniffiCallbackData`: Long,`uniffiOutReturn`: UniffiForeignFuture,)
}
