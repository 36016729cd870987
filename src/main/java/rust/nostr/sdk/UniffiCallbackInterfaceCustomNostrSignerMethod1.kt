/*
 * Async custom-signer callback given a public-key pointer and a content buffer; the buffer result
 * comes back through uniffiFutureCallback, tagged with uniffiCallbackData.
 */
package rust.nostr.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceCustomNostrSignerMethod1 : Callback {
    fun callback(`uniffiHandle`: Long,`publicKey`: Pointer,`content`: RustBuffer.ByValue,`uniffiFutureCallback`: UniffiForeignFutureCompleteRustBuffer,`uniffiCallbackData`: Long,`uniffiOutReturn`: UniffiForeignFuture,)
}
