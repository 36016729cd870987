package rust.nostr.sdk

// FFI function to free Rust futures
internal object NostrSdkVerifyNip05Free : Function1<Long, Unit> {
    /**
     * This frees with the i8 variant, the same one used by this future's poll and complete.
     */
    override fun invoke(future: Long) {
        val lib = UniffiLib.INSTANCE
        // Frees the future handle; it must not be used after this call.
        lib.ffi_nostr_sdk_ffi_rust_future_free_i8(future)
    }
}
