package rust.nostr.sdk

/**
 * Makes a native call with a fresh status and throws what the status reports.
 */
internal inline fun <U, E : kotlin.Exception> uniffiRustCallWithError(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    callback: (UniffiRustCallStatus) -> U,
): U {
    val status = UniffiRustCallStatus()
    val returnValue = callback(status)
    // On failure the return value is discarded, and the status throws instead.
    uniffiCheckCallStatus(errorHandler, status)
    return returnValue
}
