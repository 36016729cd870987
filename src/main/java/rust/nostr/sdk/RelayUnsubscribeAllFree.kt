/*
 * Frees the native handle of a future that yields no value.
 */
package rust.nostr.sdk

internal object RelayUnsubscribeAllFree : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(future)
    }
}
