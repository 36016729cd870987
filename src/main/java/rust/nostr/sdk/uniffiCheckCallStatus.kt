/*
 * Turns a native call status into Kotlin control flow. Success returns, a declared error is lifted
 * by the handler and thrown, and a panic or unknown code becomes InternalException.
 */
package rust.nostr.sdk

internal fun <E : kotlin.Exception> uniffiCheckCallStatus(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    status: UniffiRustCallStatus,
) {
    if (status.isSuccess()) {
        return
    } else if (status.isError()) {
        // The handler decodes error_buf into the call's declared exception type E.
        throw errorHandler.lift(status.error_buf)
    } else if (status.isPanic()) {
        // The message is the buffer's raw UTF-8.
        if (status.error_buf.len > 0) {
            throw InternalException(FfiConverterString.lift(status.error_buf))
        } else {
            throw InternalException("Rust panic")
        }
    } else {
        throw InternalException("Unknown rust call status: $status.code")
    }
}
