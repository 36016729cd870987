/*
 * Maps handles given to native polls back to the waiting coroutines.
 */
package rust.nostr.sdk

import kotlinx.coroutines.CancellableContinuation

internal val uniffiContinuationHandleMap = UniffiHandleMap<CancellableContinuation<Byte>>()
