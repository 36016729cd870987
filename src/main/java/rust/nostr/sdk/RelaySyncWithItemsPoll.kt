/*
 * Forwards a poll of a native RustBuffer future, together with its continuation callback and
 * handle, to the native library.
 */
package rust.nostr.sdk

internal object RelaySyncWithItemsPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
    }
}
