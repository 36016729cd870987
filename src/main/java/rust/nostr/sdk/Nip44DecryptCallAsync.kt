/*
 * Awaits makeCall and passes its value to handleSuccess. An Exception thrown by either one is
 * caught and turned into a call status for handleError. Throwables that are not Exceptions are not
 * caught and reach the caller.
 */
package rust.nostr.sdk

internal suspend fun <T> nip44DecryptCallAsync(
    handleSuccess: (T) -> Unit,
    makeCall: suspend () -> T,
    handleError: (UniffiRustCallStatus.ByValue) -> Unit,
) {
    try {
        // makeCall may suspend here, and handleSuccess runs only after it returns a value.
        val returnValue = makeCall()
        handleSuccess(returnValue)
    } catch (e: Exception) {
        // Status 1 carries a lowered NostrSdkException, status 2 the message of any other exception
        if (e is NostrSdkException) {
            handleError(
                UniffiRustCallStatus.create(
                    UniffiRustCallStatus.UNIFFI_CALL_ERROR,
                    FfiConverterTypeNostrSdkError.lower(e),
                ),
            )
        } else {
            handleError(
                UniffiRustCallStatus.create(
                    UniffiRustCallStatus.UNIFFI_CALL_UNEXPECTED_ERROR,
                    FfiConverterString.lower(e.toString()),
                ),
            )
        }
    }
}
