/*
 * Completes a native future by handle and returns its RustBuffer result, writing errors into the
 * status.
 */
package rust.nostr.sdk

internal object ClientSendEventToComplete: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(future: Long, status: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future,status)
    }
}
