/*
 * Frees the native handle of a future that yields a RustBuffer.
 */
package rust.nostr.sdk

internal object RelaySyncWithItemsFree : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future)
    }
}
