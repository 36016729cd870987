/*
 * Returns the Byte that the native i8 completion function gives for a future handle and call
 * status.
 */
package rust.nostr.sdk


internal object RelayFilteringHasPublicKeyComplete : Function2<Long, UniffiRustCallStatus, Byte> {
    override fun invoke(
        future: Long,
        status: UniffiRustCallStatus,
    ) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_i8(future, status)
}
