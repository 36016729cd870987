package rust.nostr.sdk

import kotlin.jvm.functions.Function1

/**
 * Frees the single-id removal future with the void-family free call.
 */
internal object RelayFilteringRemoveIdFree : Function1<Long, Unit> {
    override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(future)
}
