/*
 * Passes a future handle to the native i8 free function and returns nothing.
 */
package rust.nostr.sdk


internal object RelayFilteringHasIdFree : Function1<Long, Unit> {
    override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_i8(future)
}
