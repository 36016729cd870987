/*
 * JNA structure of a RustBuffer.ByValue result followed by a call status, with the buffer embedded
 * inline in the struct rather than reached through a pointer.
 */
package rust.nostr.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructRustBuffer(
        @JvmField internal var returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
        @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Takes the other instance's buffer object itself, so the buffer's bytes are not duplicated.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructRustBuffer) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
            returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
            callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructRustBuffer(returnValue, callStatus), Structure.ByValue
}
