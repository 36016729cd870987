/*
 * Returns the buffer from the buffer-kind complete entry point; NostrSdkNip96UploadLift then
 * decodes it into a String.
 */
package rust.nostr.sdk

internal object NostrSdkNip96UploadComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(future: Long, status: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(
            future, status
        )
    }
}
