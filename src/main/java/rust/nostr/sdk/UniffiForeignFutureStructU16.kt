/*
 * JNA structure of a 16-bit result held in a signed Short, followed by a call status.
 */
package rust.nostr.sdk

import com.sun.jna.Structure

/**
 * Short is signed, so a 16-bit all-ones pattern reads here as -1, not 65535; convert with
 * toUShort() where an unsigned view is wanted.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU16(
        @JvmField internal var returnValue: Short = 0.toShort(),
        @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU16) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
            returnValue: Short = 0.toShort(),
            callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructU16(returnValue, callStatus), Structure.ByValue
}
