/*
 * Completes a getPublicKey future via the native pointer-future call, filling the status.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

internal object NostrConnectGetPublicKeyComplete : (Long, UniffiRustCallStatus) -> Pointer {
    override fun invoke(future: Long, status: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_pointer(future, status)
}
