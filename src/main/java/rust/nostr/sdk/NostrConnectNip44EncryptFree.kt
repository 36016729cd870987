/*
 * Releases the future handle through the native buffer-kind free entry point.
 */
package rust.nostr.sdk

internal object NostrConnectNip44EncryptFree : (Long) -> Unit {
    override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future)
}
