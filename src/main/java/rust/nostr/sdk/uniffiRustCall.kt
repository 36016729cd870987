package rust.nostr.sdk

/**
 * A native call that declares no error.
 */
internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U {
    // A panic still throws InternalException. Only typed errors go undeclared.
    return uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler, callback)
}
