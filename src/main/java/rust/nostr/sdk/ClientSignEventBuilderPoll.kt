/*
 * Asks the native side to poll the pointer-result future by handle, passing along the callback and
 * the continuation value.
 */
package rust.nostr.sdk

internal object ClientSignEventBuilderPoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_pointer(future,callback,continuation)
    }
}
