package rust.nostr.sdk

import com.sun.jna.Pointer

/**
 * Completes the future and returns the signer's pointer; errors are written into the call status
 * argument.
 */
internal object ClientSignerComplete: Function2<Long, UniffiRustCallStatus, Pointer> {
    override fun invoke(future: Long, status: UniffiRustCallStatus): Pointer {
        // Pairs only with the pointer poll and free calls for this same handle.
        return UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_pointer(future,status)
    }
}
