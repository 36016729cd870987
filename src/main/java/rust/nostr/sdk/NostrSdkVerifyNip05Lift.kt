package rust.nostr.sdk

/**
 * Turns the completed i8 into a Boolean.
 */
internal object NostrSdkVerifyNip05Lift : Function1<Byte, Boolean> {
    /**
     * This expects the byte from NostrSdkVerifyNip05Complete, not a value from any other variant.
     */
    override fun invoke(it: Byte): Boolean {
        return FfiConverterBoolean.lift(it)
    }
}
