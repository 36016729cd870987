/*
 * JNA structure of a native Pointer result followed by a call status; the pointer defaults to
 * Pointer.NULL, so an unfilled instance carries no address.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructPointer(
        @JvmField internal var returnValue: Pointer = Pointer.NULL,
        @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Copies only the address; the memory it points to is neither copied nor freed here.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructPointer) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
            returnValue: Pointer = Pointer.NULL,
            callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructPointer(returnValue, callStatus), Structure.ByValue
}
