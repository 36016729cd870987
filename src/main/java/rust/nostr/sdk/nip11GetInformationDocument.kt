/*
 * Lowers the relay URL, starts a native future and suspends until it finishes; failures are thrown
 * as NostrSdkException through its error handler.
 */
package rust.nostr.sdk

/**
 * Fetches the NIP-11 information document of the relay at url.
 */
@Throws(NostrSdkException::class)
suspend fun `nip11GetInformationDocument`(`url`: String): RelayInformationDocument {
    // The Lift object turns the completed native value into a RelayInformationDocument.
    return uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_func_nip11_get_information_document(
            FfiConverterString.lower(`url`),
        ),
        NostrSdkNip11GetInformationDocumentPoll,
        NostrSdkNip11GetInformationDocumentComplete,
        NostrSdkNip11GetInformationDocumentFree,
        NostrSdkNip11GetInformationDocumentLift,
        NostrSdkException.ErrorHandler,
    )
}
