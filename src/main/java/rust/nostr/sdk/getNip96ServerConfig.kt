/*
 * Lowers the server URL to a native string, starts a native future and suspends until it finishes;
 * failures are thrown as NostrSdkException.
 */
package rust.nostr.sdk

/**
 * Fetches the NIP-96 configuration (/.well-known/nostr/nip96.json) of the file server at
 * serverUrl.
 */
@Throws(NostrSdkException::class)
suspend fun `getNip96ServerConfig`(`serverUrl`: String): ServerConfig {
    // The Lift object turns the completed native value into the returned ServerConfig.
    return uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_func_get_nip96_server_config(
            FfiConverterString.lower(`serverUrl`),
        ),
        NostrSdkGetNip96ServerConfigPoll,
        NostrSdkGetNip96ServerConfigComplete,
        NostrSdkGetNip96ServerConfigFree,
        NostrSdkGetNip96ServerConfigLift,
        NostrSdkException.ErrorHandler,
    )
}
