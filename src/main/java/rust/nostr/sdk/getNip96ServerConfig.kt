package rust.nostr.sdk

/**
 * Fetches the NIP-96 configuration (/.well-known/nostr/nip96.json) of the file server at
 * serverUrl.
 */
@Throws(NostrSdkException::class)
suspend fun `getNip96ServerConfig`(`serverUrl`: String): ServerConfig {
    return uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_func_get_nip96_server_config(
            FfiConverterString.lower(`serverUrl`),
        ),
        NostrSdkGetNip96ServerConfigClosure2,
        NostrSdkGetNip96ServerConfigClosure3,
        NostrSdkGetNip96ServerConfigClosure4,
        NostrSdkGetNip96ServerConfigClosure5,
        NostrSdkException.ErrorHandler,
    )
}
