/*
 * Polls a native void future, handing over the callback and continuation handle that the native
 * side uses to signal progress.
 */
package rust.nostr.sdk

import kotlin.jvm.internal.Lambda

/**
 * The arity 3 given to Lambda matches invoke's three parameters.
 */
internal object RelayFilteringRemovePublicKeysPoll: Lambda<Unit>(3), Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(
        future: Long,
        callback: UniffiRustFutureContinuationCallback,
        continuation: Long
        ) =
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_void(
            future,
            callback,
            continuation,
        )
}
