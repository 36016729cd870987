/*
 * Completes a native future that yields no value, writing any error into the status.
 */
package rust.nostr.sdk

internal object ClientShutdownComplete: Function2<Long, UniffiRustCallStatus, Unit> {
    override fun invoke(future: Long, status: UniffiRustCallStatus) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_void(future,status)
    }
}
