package rust.nostr.sdk

/**
 * Callback that accepts a Unit and does nothing, for calls whose only result is Unit.
 */
internal object UnwrappedGiftNoneLift : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        return 
    }
}
