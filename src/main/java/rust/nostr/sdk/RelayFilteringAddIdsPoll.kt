/*
 * Hands a future handle, a continuation callback and a continuation value unchanged to the native
 * void poll function.
 */
package rust.nostr.sdk


internal object RelayFilteringAddIdsPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(
        future: Long,
        callback: UniffiRustFutureContinuationCallback,
        continuation: Long,
    ) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_void(future, callback, continuation)
    }
}
