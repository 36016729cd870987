/*
 * Completes the native future on success. The nullable key is lowered into a buffer and paired
 * with a default status, which signals success.
 */
package rust.nostr.sdk

internal class GetPublicKeyHandleSuccess(
    private val uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
    private val uniffiCallbackData: Long,
) : ((PublicKey?) -> Unit) {
    override fun invoke(returnValue: PublicKey?) {
        val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
            FfiConverterOptionalTypePublicKey.lower(returnValue),
            UniffiRustCallStatus.ByValue(),
        )
        // write() copies the struct fields into native memory so the callback reads current
        // values.
        uniffiResult.write()
        uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
    }
}
