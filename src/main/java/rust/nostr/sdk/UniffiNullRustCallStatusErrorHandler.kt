package rust.nostr.sdk

/**
 * For calls that declare no error: a code 1 there is itself a fault.
 */
object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        // The buffer is freed here because the returned exception carries a fixed message and
        // never reads it.
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
