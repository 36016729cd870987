package rust.nostr.sdk

/**
 * Looks up a NIP-05 identifier (name@domain) and answers its public key and relays.
 */
@Throws(NostrSdkException::class)
suspend fun `getNip05Profile`(`nip05`: String): Nip19Profile {
    // Suspends until the native lookup finishes. A failed lookup throws NostrSdkException through
    // ErrorHandler.
    return uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_func_get_nip05_profile(
            FfiConverterString.lower(`nip05`),
        ),
        NostrSdkGetNip05ProfilePoll,
        NostrSdkGetNip05ProfileComplete,
        NostrSdkGetNip05ProfileFree,
        NostrSdkGetNip05ProfileLift,
        NostrSdkException.ErrorHandler,
    )
}
