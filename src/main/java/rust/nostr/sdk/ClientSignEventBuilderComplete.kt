/*
 * Completes a native future by handle and returns its pointer result, writing errors into the
 * status.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

internal object ClientSignEventBuilderComplete: Function2<Long, UniffiRustCallStatus, Pointer> {
    override fun invoke(future: Long, status: UniffiRustCallStatus): Pointer {
        return UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_pointer(future,status)
    }
}
