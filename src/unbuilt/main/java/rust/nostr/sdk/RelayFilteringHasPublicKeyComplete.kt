package rust.nostr.sdk

import kotlin.jvm.functions.Function2

/**
 * Returns the raw Byte result unconverted; the call status carries any error.
 */
internal object RelayFilteringHasPublicKeyComplete : Function2<Long, UniffiRustCallStatus, Byte> {
    override fun invoke(
        future: Long,
        continuation: UniffiRustCallStatus,
    ) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_i8(future, continuation)
}
