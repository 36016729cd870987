package rust.nostr.sdk

/**
 * Turns the error buffer of a failed call (code 1) into the exception to throw.
 */
interface UniffiRustCallStatusErrorHandler<E> {
    /**
     * The handler receives ownership of error_buf and must free it, as the null handler does.
     */
    fun lift(error_buf: RustBuffer.ByValue): E
}
