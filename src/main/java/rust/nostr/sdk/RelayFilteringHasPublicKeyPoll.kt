/*
 * Hands a future handle, callback and continuation value to the native i8 poll function, the same
 * width this group's Complete and Free use.
 */
package rust.nostr.sdk


internal object RelayFilteringHasPublicKeyPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(
        future: Long,
        callback: UniffiRustFutureContinuationCallback,
        continuation: Long,
    ) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_i8(future, callback, continuation)
    }
}
