/*
 * Async custom-signer callback taking a public-key pointer and an encryptedContent buffer;
 * uniffiOutReturn is set at once, and the buffer result arrives later through
 * uniffiFutureCallback.
 */
package rust.nostr.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceCustomNostrSignerMethod2 : Callback {
    fun callback(`uniffiHandle`: Long,`publicKey`: Pointer,`encryptedContent`: RustBuffer.ByValue,`uniffiFutureCallback`: UniffiForeignFutureCompleteRustBuffer,`uniffiCallbackData`: Long,`uniffiOutReturn`: UniffiForeignFuture,)
}
