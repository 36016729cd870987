package rust.nostr.sdk

/**
 * Lift step of none(): it accepts a Unit and does nothing, as the call's only result is Unit.
 */
internal object UnwrappedGiftNoneLift : Function1<Unit, Unit> {
    /**
     * There is no value to convert, because the native completion already produced Unit.
     */
    override fun invoke(it: Unit) {
    }
}
