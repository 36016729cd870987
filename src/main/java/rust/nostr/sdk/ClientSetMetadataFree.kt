/*
 * Frees the native future behind the handle using the buffer-result free entry point.
 */
package rust.nostr.sdk

internal object ClientSetMetadataFree: Function1<Long, Unit> {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future)
    }
}
