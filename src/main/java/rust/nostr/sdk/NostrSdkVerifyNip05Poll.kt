/*
 * Forwards a future handle, callback and continuation unchanged to the i8-kind poll entry point,
 * which must match its complete and free.
 */
package rust.nostr.sdk

internal object NostrSdkVerifyNip05Poll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        // Future polling.
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_i8(
            future, callback, continuation
        )
    }
}
