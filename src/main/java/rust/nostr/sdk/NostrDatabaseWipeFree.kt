/*
 * Releases the future handle through the native void-kind free entry point.
 */
package rust.nostr.sdk

object NostrDatabaseWipeFree : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(future)
    }
}
