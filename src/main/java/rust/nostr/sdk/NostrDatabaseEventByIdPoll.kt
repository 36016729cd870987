/*
 * Forwards a future handle, callback and continuation to the native buffer-kind poll entry point
 * unchanged.
 */
package rust.nostr.sdk

object NostrDatabaseEventByIdPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
    }
}
