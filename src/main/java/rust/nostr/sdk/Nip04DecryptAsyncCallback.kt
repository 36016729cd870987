/*
 * Connects a suspending Nip04Decrypt call to the native side. execute awaits makeCall and passes
 * the decrypted String to handleSuccess. Any exception is turned into a call status for
 * handleError.
 */
package rust.nostr.sdk

// The `AsyncCallback` implementation for Nip04Decrypt
/** @suppress */
public class Nip04DecryptAsyncCallback(
    private val handleSuccess: (String) -> Unit,
    private val makeCall: suspend () -> String,
    private val handleError: (UniffiRustCallStatus.ByValue) -> Unit,
) {
    /**
     * @suppress
     * Runs the call and reports its result or error through the callbacks.
     */
    suspend fun execute() {
        try {
            val result = makeCall()
            // Because handleSuccess runs inside the try, an exception it throws also reaches
            // handleError.
            this.handleSuccess(result)
        } catch (e: Exception) {
            // A NostrSdkException is reported as UNIFFI_CALL_ERROR with the lowered error. Any
            // other Exception is reported as UNIFFI_CALL_UNEXPECTED_ERROR carrying its toString()
            // text.
            if (e is NostrSdkException) {
                this.handleError(
                    UniffiRustCallStatus.create(
                        UniffiRustCallStatus.UNIFFI_CALL_ERROR,
                        FfiConverterTypeNostrSdkError.lower(e),
                    )
                )
            } else {
                this.handleError(
                    UniffiRustCallStatus.create(
                        UniffiRustCallStatus.UNIFFI_CALL_UNEXPECTED_ERROR,
                        FfiConverterString.lower(e.toString()),
                    ),
                )
            }
        }
    }
}
