/*
 * Returns the single byte from the i8-kind complete entry point; NostrSdkVerifyNip05Lift then
 * turns it into a Boolean.
 */
package rust.nostr.sdk

internal object NostrSdkVerifyNip05Complete : Function2<Long, UniffiRustCallStatus, Byte> {
    override fun invoke(future: Long, status: UniffiRustCallStatus): Byte {
        // Future completion.
        return UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_i8(
            future, status
        )
    }
}
