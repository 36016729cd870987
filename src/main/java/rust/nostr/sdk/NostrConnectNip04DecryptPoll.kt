package rust.nostr.sdk

/**
 * Polls via the buffer scheme, which must match its buffer Complete and Free objects.
 */
internal object NostrConnectNip04DecryptPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    /**
     * The future must not have been freed yet; polling after the matching Free call is not
     * allowed.
     */
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
}
