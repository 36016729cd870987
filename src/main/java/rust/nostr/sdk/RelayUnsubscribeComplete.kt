/*
 * Finishes a native future that yields no value, passing the status through.
 */
package rust.nostr.sdk

internal object RelayUnsubscribeComplete : (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(future: Long, status: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_void(future,status)
}
