/*
 * Passes a future handle to the native void free function and returns nothing.
 */
package rust.nostr.sdk


internal object RelayFilteringAddIdsFree : Function1<Long, Unit> {
    override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(future)
}
