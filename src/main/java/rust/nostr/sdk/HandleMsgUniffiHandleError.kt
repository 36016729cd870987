/*
 * Completes a Rust-side future with an error: invoking it wraps the given call status in a void
 * result and passes it, with the stored callback data, to the completion callback.
 */
package rust.nostr.sdk

internal class HandleMsgUniffiHandleError(
    private val uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
    private val uniffiCallbackData: Long,
) : (UniffiRustCallStatus.ByValue) -> Unit {

    override fun invoke(callStatus: UniffiRustCallStatus.ByValue) {
        // The call status is forwarded unchanged, so Rust receives whatever error it already
        // holds.
        uniffiFutureCallback.callback(
            uniffiCallbackData,
            UniffiForeignFutureStructVoid.UniffiByValue(
                callStatus,
            ),
        )
    }
}
