/*
 * JNA structure of a Byte result followed by a call status, with UniffiByValue as the by-value
 * variant for native signatures.
 */
package rust.nostr.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI8(
        @JvmField internal var returnValue: Byte = 0,
        @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * The call status is assigned by reference, so afterwards both structures share one
     * UniffiRustCallStatus.ByValue object.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructI8) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
            returnValue: Byte = 0,
            callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructI8(returnValue, callStatus), Structure.ByValue
}
