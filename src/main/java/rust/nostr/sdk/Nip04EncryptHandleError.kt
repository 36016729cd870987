/*
 * Completes a foreign future with failure by sending the given call status, with an empty
 * RustBuffer in the result slot, to the stored callback along with its callback data.
 */
package rust.nostr.sdk

internal class Nip04EncryptHandleError(private val uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer, private val uniffiCallbackData: Long) : (UniffiRustCallStatus.ByValue) -> Unit {
    override fun invoke(callStatus: UniffiRustCallStatus.ByValue) {
        uniffiFutureCallback.callback(
            uniffiCallbackData,
            UniffiForeignFutureStructRustBuffer.UniffiByValue(
                RustBuffer.ByValue(),
                callStatus,
            ),
        )
    }
}
