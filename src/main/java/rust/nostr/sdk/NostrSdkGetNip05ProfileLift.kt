package rust.nostr.sdk

import com.sun.jna.Pointer

/**
 * Turns the completed pointer into a Nip19Profile through its converter.
 */
internal object NostrSdkGetNip05ProfileLift : Function1<Pointer, Nip19Profile> {
    /**
     * The input must be the pointer from NostrSdkGetNip05ProfileComplete for the same future.
     */
    override fun invoke(it: Pointer): Nip19Profile {
        return FfiConverterTypeNip19Profile.lift(it)
    }
}
