/*
 * Lowers the key and identifier, starts a native future and suspends until it finishes; failures
 * are thrown as NostrSdkException.
 */
package rust.nostr.sdk

/**
 * Whether the NIP-05 identifier (name@domain) names the public key.
 */
@Throws(NostrSdkException::class)
suspend fun `verifyNip05`(`publicKey`: PublicKey, `nip05`: String): Boolean {
    // The Lift object turns the completed native value into the returned Boolean.
    return uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_func_verify_nip05(
            FfiConverterTypePublicKey.lower(`publicKey`),
            FfiConverterString.lower(`nip05`),
        ),
        NostrSdkVerifyNip05Poll,
        NostrSdkVerifyNip05Complete,
        NostrSdkVerifyNip05Free,
        NostrSdkVerifyNip05Lift,
        NostrSdkException.ErrorHandler,
    )
}
