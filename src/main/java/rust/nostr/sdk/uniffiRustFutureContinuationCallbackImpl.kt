/*
 * Resumes the coroutine waiting on a native poll with its poll code, removing it from the map.
 */
package rust.nostr.sdk

import kotlin.coroutines.resume

internal object uniffiRustFutureContinuationCallbackImpl : UniffiRustFutureContinuationCallback {
    override fun callback(data: Long, pollResult: Byte) {
        uniffiContinuationHandleMap.remove(data).resume(pollResult)
    }
}
