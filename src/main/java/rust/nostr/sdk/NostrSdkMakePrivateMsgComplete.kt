/*
 * Returns the pointer from the pointer-kind complete entry point; the matching lift object turns
 * it into an Event.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

internal object NostrSdkMakePrivateMsgComplete : Function2<Long, UniffiRustCallStatus, Pointer> {
    override fun invoke(future: Long, status: UniffiRustCallStatus): Pointer {
        return UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_pointer(
            future, status
        )
    }
}
