package rust.nostr.sdk

/**
 * The error of the native library: its message says what failed.
 */
sealed class NostrSdkException : kotlin.Exception() {
    class Generic(
        val `err`: String,
    ) : NostrSdkException() {
        /**
         * For example, an err of "bad key" gives the message "err=bad key".
         */
        override val message
            get() = "err=${ `err` }"
    }

    /**
     * This handler is passed to native calls so that an error buffer in the status becomes this
     * exception.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<NostrSdkException> {
        override fun lift(error_buf: RustBuffer.ByValue): NostrSdkException = FfiConverterTypeNostrSdkError.lift(error_buf)
    }
}
