/*
 * JNA structure pairing a Double result with a call status for exchange with native code;
 * uniffiSetValue copies both fields from another instance, and UniffiByValue is the by-value form.
 */
package rust.nostr.sdk

import com.sun.jna.Structure

/**
 * JNA lays out the fields in native memory in this listed order.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructF64(
        @JvmField internal var returnValue: Double = 0.0,
        @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructF64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
            returnValue: Double = 0.0,
            callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructF64(returnValue, callStatus), Structure.ByValue
}
