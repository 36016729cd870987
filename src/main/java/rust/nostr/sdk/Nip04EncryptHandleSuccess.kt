/*
 * Completes a foreign future with success by lowering the String into a RustBuffer, pairing it
 * with a fresh call status and sending it with the stored callback data.
 */
package rust.nostr.sdk

internal class Nip04EncryptHandleSuccess(private val uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer, private val uniffiCallbackData: Long) : (String) -> Unit {
    override fun invoke(returnValue: String) {
        val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
            FfiConverterString.lower(returnValue),
            UniffiRustCallStatus.ByValue(),
        )
        // write copies these field values into the struct's native memory before the callback
        // receives it.
        uniffiResult.write()
        uniffiFutureCallback.callback(
            uniffiCallbackData,
            uniffiResult,
        )
    }
}
