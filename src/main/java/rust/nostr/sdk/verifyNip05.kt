package rust.nostr.sdk

/**
 * Whether the NIP-05 identifier (name@domain) names the public key.
 */
@Throws(NostrSdkException::class)
suspend fun `verifyNip05`(`publicKey`: PublicKey, `nip05`: String): Boolean {
    return uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_func_verify_nip05(
            FfiConverterTypePublicKey.lower(`publicKey`),
            FfiConverterString.lower(`nip05`),
        ),
        NostrSdkVerifyNip05Closure2,
        NostrSdkVerifyNip05Closure3,
        NostrSdkVerifyNip05Closure4,
        NostrSdkVerifyNip05Closure5,
        NostrSdkException.ErrorHandler,
    )
}
