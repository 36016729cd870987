package rust.nostr.sdk

import com.sun.jna.Structure

/**
 * Filled by the native side on each call: code 0 is success, 1 an error whose buffer holds the
 * serialised NostrSdkError, 2 an unexpected error whose buffer holds its UTF-8 message.
 */
@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatus : Structure() {
    /**
     * Field names and types must match the native struct, since FieldOrder fixes their memory
     * order. The default of 0 reads as success.
     */
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    /**
     * The by-value form is what native functions take when the status is passed as a struct rather
     * than by pointer.
     */
    class ByValue : UniffiRustCallStatus(), Structure.ByValue

    fun isSuccess(): Boolean = code == UNIFFI_CALL_SUCCESS

    fun isError(): Boolean = code == UNIFFI_CALL_ERROR

    fun isPanic(): Boolean = code == UNIFFI_CALL_UNEXPECTED_ERROR

    companion object {
        const val UNIFFI_CALL_SUCCESS = 0.toByte()
        const val UNIFFI_CALL_ERROR = 1.toByte()
        const val UNIFFI_CALL_UNEXPECTED_ERROR = 2.toByte()

        /**
         * This builds a by-value status from a given code and buffer.
         */
        fun create(code: Byte, errorBuf: RustBuffer.ByValue): UniffiRustCallStatus.ByValue {
            val callStatus = UniffiRustCallStatus.ByValue()
            callStatus.code = code
            callStatus.error_buf = errorBuf
            return callStatus
        }
    }
}
