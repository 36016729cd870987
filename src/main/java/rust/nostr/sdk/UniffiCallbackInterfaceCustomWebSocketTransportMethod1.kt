/*
 * Async transport callback that receives url, mode and timeout as serialized buffers;
 * uniffiOutReturn holds the job handle, and the buffer result goes through uniffiFutureCallback.
 */
package rust.nostr.sdk

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceCustomWebSocketTransportMethod1 : Callback {
    fun callback(`uniffiHandle`: Long,`url`: RustBuffer.ByValue,`mode`: RustBuffer.ByValue,`timeout`: RustBuffer.ByValue,`uniffiFutureCallback`: UniffiForeignFutureCompleteRustBuffer,`uniffiCallbackData`: Long,`uniffiOutReturn`: UniffiForeignFuture,)
}
