package rust.nostr.sdk

/**
 * Polls the subscriptions future until the callback reports it ready.
 */
internal object RelaySubscriptionsPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    /**
     * continuation is opaque here; callback hands it back so the waiting coroutine can resume.
     */
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
    }
}
