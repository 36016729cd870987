/*
 * Releases a native void future by its handle, exposed as a one-argument function object.
 */
package rust.nostr.sdk

import kotlin.jvm.internal.Lambda

internal object RelayFilteringRemovePublicKeysFree: Lambda<Unit>(1), Function1<Long, Unit> {
    override fun invoke(
        future: Long,
        ) =
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(
            future,
        )
}
