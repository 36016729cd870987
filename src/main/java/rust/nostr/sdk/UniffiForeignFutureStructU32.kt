/*
 * JNA structure of a 32-bit result held in a signed Int, followed by a call status.
 */
package rust.nostr.sdk

import com.sun.jna.Structure

/**
 * Int is signed: the bit pattern 0x80000000 reads as -2147483648 here, while toUInt() gives
 * 2147483648.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU32(
        @JvmField internal var returnValue: Int = 0.toInt(),
        @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU32) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
            returnValue: Int = 0.toInt(),
            callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructU32(returnValue, callStatus), Structure.ByValue
}
