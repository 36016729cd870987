package rust.nostr.sdk

/**
 * Drops the future handle; using it afterwards is invalid.
 */
internal object RelayUnsubscribeClosure5 : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(future)
    }
}
