/*
 * Forwards a future handle, callback and continuation to the native pointer-kind poll entry point
 * unchanged.
 */
package rust.nostr.sdk

internal object NostrConnectSignEventPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_pointer(future, callback, continuation)
}
