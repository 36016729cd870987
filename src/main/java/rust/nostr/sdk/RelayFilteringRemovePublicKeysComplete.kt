/*
 * Completes a native future that yields no value, exposed as a function object for passing where a
 * callable is expected.
 */
package rust.nostr.sdk

import kotlin.jvm.internal.Lambda

/**
 * The arity 2 given to Lambda matches invoke's two parameters.
 */
internal object RelayFilteringRemovePublicKeysComplete: Lambda<Unit>(2), Function2<Long, UniffiRustCallStatus, Unit> {
    override fun invoke(
        future: Long,
        status: UniffiRustCallStatus
        ,
    ) =
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_void(
            future,
            status,
        )
}
