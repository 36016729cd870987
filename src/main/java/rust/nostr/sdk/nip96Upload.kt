package rust.nostr.sdk

/**
 * Uploads fileData to the NIP-96 server of config, authorized (NIP-98) by signer, and answers
 * the URL of the file.
 */
@Throws(NostrSdkException::class)
suspend fun `nip96Upload`(
    `signer`: NostrSigner,
    `config`: ServerConfig,
    `fileData`: ByteArray,
    `mimeType`: String?,
): String {
    // A null mimeType is sent as an absent optional string, not an empty one. fileData is lowered
    // in full before the native call starts.
    return uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_func_nip96_upload(
            FfiConverterTypeNostrSigner.lower(`signer`),
            FfiConverterTypeServerConfig.lower(`config`),
            FfiConverterByteArray.lower(`fileData`),
            FfiConverterOptionalString.lower(`mimeType`),
        ),
        NostrSdkNip96UploadPoll,
        NostrSdkNip96UploadComplete,
        NostrSdkNip96UploadFree,
        NostrSdkNip96UploadLift,
        NostrSdkException.ErrorHandler,
    )
}
