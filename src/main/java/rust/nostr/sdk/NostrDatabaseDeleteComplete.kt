/*
 * Completes the future via the void-kind entry point, passing the status along; returns nothing.
 */
package rust.nostr.sdk

object NostrDatabaseDeleteComplete : (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(future: Long, status: UniffiRustCallStatus) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_void(future, status)
    }
}
