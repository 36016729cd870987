package rust.nostr.sdk

import kotlin.jvm.functions.Function1

/**
 * Frees the add-public-keys future with the void-family free call.
 */
internal object RelayFilteringAddPublicKeysFree : Function1<Long, Unit> {
    override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(future)
}
