/*
 * Forwards a future handle, callback and continuation to the native void-kind poll entry point
 * unchanged.
 */
package rust.nostr.sdk

object NostrDatabaseDeletePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_void(future, callback, continuation)
    }
}
