package rust.nostr.sdk

/**
 * A NIP-17 private message to the receiver: the signer's kind-14 rumor, sealed and gift wrapped (kind 1059).
 */
@Throws(NostrSdkException::class)
suspend fun `makePrivateMsg`(`signer`: NostrSigner, `receiver`: PublicKey, `message`: String): Event {
    // If the coroutine is cancelled, the native future is still freed, because uniffiRustCallAsync
    // frees it in a finally block.
    return uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_func_make_private_msg(
            FfiConverterTypeNostrSigner.lower(`signer`),
            FfiConverterTypePublicKey.lower(`receiver`),
            FfiConverterString.lower(`message`),
        ),
        NostrSdkMakePrivateMsgPoll,
        NostrSdkMakePrivateMsgComplete,
        NostrSdkMakePrivateMsgFree,
        NostrSdkMakePrivateMsgLift,
        NostrSdkException.ErrorHandler,
    )
}
