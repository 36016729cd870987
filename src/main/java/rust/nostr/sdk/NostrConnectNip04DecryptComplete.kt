/*
 * Returns the buffer from the buffer-kind complete entry point, passing the status along.
 */
package rust.nostr.sdk

internal object NostrConnectNip04DecryptComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, status: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status)
}
