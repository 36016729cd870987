package rust.nostr.sdk


/**
 * Uses the i8 poll function, matching its i8 Complete and Free objects.
 */
internal object RelayFilteringHasIdPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(
        future: Long,
        callback: UniffiRustFutureContinuationCallback,
        continuation: Long,
    ) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_i8(future, callback, continuation)
    }
}
