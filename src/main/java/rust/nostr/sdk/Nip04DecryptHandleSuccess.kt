/*
 * Completes the native future on success. The plaintext String is lowered into a buffer and paired
 * with a default status, which signals success.
 */
package rust.nostr.sdk

internal class Nip04DecryptHandleSuccess(
    private val uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
    private val uniffiCallbackData: Long,
) : ((String) -> Unit) {
    override fun invoke(returnValue: String) {
        val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
            FfiConverterString.lower(returnValue),
            UniffiRustCallStatus.ByValue(),
        )
        // write() copies the struct fields into native memory so the callback reads current
        // values.
        uniffiResult.write()
        uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
    }
}
