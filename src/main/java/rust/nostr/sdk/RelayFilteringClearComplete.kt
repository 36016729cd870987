/*
 * Forwards a future handle and its call status to the native void completion function, which
 * returns nothing.
 */
package rust.nostr.sdk


internal object RelayFilteringClearComplete : Function2<Long, UniffiRustCallStatus, Unit> {
    override fun invoke(
        future: Long,
        status: UniffiRustCallStatus,
    ) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_void(future, status)
    }
}
