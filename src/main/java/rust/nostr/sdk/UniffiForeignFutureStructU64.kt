/*
 * JNA structure of a 64-bit result held in a signed Long, followed by a call status.
 */
package rust.nostr.sdk

import com.sun.jna.Structure

/**
 * Long is signed, so values from 2^63 upward arrive negative; with all 64 bits set, the field
 * reads -1, and toULong() gives 18446744073709551615.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU64(
        @JvmField internal var returnValue: Long = 0.toLong(),
        @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
            returnValue: Long = 0.toLong(),
            callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructU64(returnValue, callStatus), Structure.ByValue
}
