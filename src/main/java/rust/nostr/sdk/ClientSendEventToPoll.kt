/*
 * Asks the native side to poll the buffer-result future by handle, passing along the callback and
 * the continuation value.
 */
package rust.nostr.sdk

internal object ClientSendEventToPoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future,callback,continuation)
    }
}
