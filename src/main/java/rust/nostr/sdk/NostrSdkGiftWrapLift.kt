package rust.nostr.sdk

import com.sun.jna.Pointer

/**
 * Turns the completed pointer into an Event through its converter.
 */
internal object NostrSdkGiftWrapLift : Function1<Pointer, Event> {
    /**
     * The input must be the pointer from NostrSdkGiftWrapComplete for the same future.
     */
    override fun invoke(it: Pointer): Event {
        return FfiConverterTypeEvent.lift(it)
    }
}
