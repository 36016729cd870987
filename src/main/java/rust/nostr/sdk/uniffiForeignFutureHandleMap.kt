/*
 * Maps handles given to native code to jobs running Kotlin callbacks.
 */
package rust.nostr.sdk

import kotlinx.coroutines.Job

internal val uniffiForeignFutureHandleMap = UniffiHandleMap<Job>()
