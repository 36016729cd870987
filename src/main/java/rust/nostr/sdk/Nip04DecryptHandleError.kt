/*
 * Reports a failed Nip04Decrypt call to native code. The completion callback receives the opaque
 * callback data and a result made of an empty RustBuffer plus the given status.
 */
package rust.nostr.sdk

internal class Nip04DecryptHandleError(
    private val uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
    private val uniffiCallbackData: Long,
) : ((UniffiRustCallStatus.ByValue) -> Unit) {
    override fun invoke(callStatus: UniffiRustCallStatus.ByValue) =
        uniffiFutureCallback.callback(
            uniffiCallbackData,
            UniffiForeignFutureStructRustBuffer.UniffiByValue(
                RustBuffer.ByValue(),
                callStatus,
            )
        )
}
