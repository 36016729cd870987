/*
 * Returns the buffer from the buffer-kind complete entry point, passing the status along
 * unchanged.
 */
package rust.nostr.sdk

object NostrDatabaseMetadataComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, status: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status)
    }
}
