/*
 * Finishes a native future that yields a RustBuffer and passes the call status through.
 */
package rust.nostr.sdk

internal object RelaySyncWithItemsComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, status: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future,status)
}
