/*
 * Forwards a future handle, callback and continuation unchanged to the buffer-kind poll entry
 * point, matching its complete and free.
 */
package rust.nostr.sdk

internal object NostrSdkNip96UploadPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(
            future, callback, continuation
        )
    }
}
