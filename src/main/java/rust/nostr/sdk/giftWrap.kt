package rust.nostr.sdk

/**
 * Seals the rumor with the signer (kind 13) and wraps the seal for the receiver (kind 1059, NIP-59).
 */
@Throws(NostrSdkException::class)
suspend fun `giftWrap`(`signer`: NostrSigner, `receiverPubkey`: PublicKey, `rumor`: UnsignedEvent): Event {
    // The signer, receiver key and rumor are lowered in the native parameter order, and that order
    // must stay the same.
    return uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_func_gift_wrap(
            FfiConverterTypeNostrSigner.lower(`signer`),
            FfiConverterTypePublicKey.lower(`receiverPubkey`),
            FfiConverterTypeUnsignedEvent.lower(`rumor`),
        ),
        NostrSdkGiftWrapPoll,
        NostrSdkGiftWrapComplete,
        NostrSdkGiftWrapFree,
        NostrSdkGiftWrapLift,
        NostrSdkException.ErrorHandler,
    )
}
