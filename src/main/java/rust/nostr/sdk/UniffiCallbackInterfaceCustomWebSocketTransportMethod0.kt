/*
 * Synchronous callback: Kotlin writes a one-byte answer into uniffiOutReturn and reports any
 * failure in uniffiCallStatus.
 */
package rust.nostr.sdk

import com.sun.jna.Callback
import com.sun.jna.ptr.ByteByReference

internal interface UniffiCallbackInterfaceCustomWebSocketTransportMethod0 : Callback {
    fun callback(`uniffiHandle`: Long,`uniffiOutReturn`: ByteByReference,`uniffiCallStatus`: UniffiRustCallStatus,)
}
