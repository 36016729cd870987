/*
 * JNA structure of a Short result followed by a call status, both zero or empty by default.
 */
package rust.nostr.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI16(
        @JvmField internal var returnValue: Short = 0,
        @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Assigns the Kotlin fields only; JNA writes them to the struct's native memory later, when it
     * syncs the structure, not in this method.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructI16) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
            returnValue: Short = 0,
            callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructI16(returnValue, callStatus), Structure.ByValue
}
