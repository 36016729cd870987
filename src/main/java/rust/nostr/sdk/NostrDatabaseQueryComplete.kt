/*
 * Returns the pointer from the pointer-kind complete entry point, passing the status along
 * unchanged.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

object NostrDatabaseQueryComplete : (Long, UniffiRustCallStatus) -> Pointer {
    override fun invoke(future: Long, status: UniffiRustCallStatus): Pointer {
        return UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_pointer(future, status)
    }
}
