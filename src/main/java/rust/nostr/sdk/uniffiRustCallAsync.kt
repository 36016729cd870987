/*
 * Bridges a native future to a suspending call: each poll suspends the coroutine until the native
 * side fires the continuation callback.
 */
package rust.nostr.sdk

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Polls the native future until it is ready, then completes it, lifts the result and frees it.
 */
internal suspend fun <T, F, E : kotlin.Exception> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatus) -> F,
    freeFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
): T {
    try {
        // A poll result of 0 ends the loop, and any other value polls again; results 1, 1, 0 mean
        // three polls.
        do {
            // uniffiRustFutureContinuationCallbackImpl later removes and resumes the stored
            // continuation.
            val pollResult = suspendCancellableCoroutine<Byte> { continuation ->
                pollFunc(
                    rustFuture,
                    uniffiRustFutureContinuationCallbackImpl,
                    uniffiContinuationHandleMap.insert(continuation),
                )
            }
        } while (pollResult != 0.toByte())

        return liftFunc(
            uniffiRustCallWithError(errorHandler) { status -> completeFunc(rustFuture, status) },
        )
    } finally {
        // Runs after success, error or cancellation alike, so the native future is freed once per
        // call.
        freeFunc(rustFuture)
    }
}
