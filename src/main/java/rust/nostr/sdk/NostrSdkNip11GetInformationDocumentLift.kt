package rust.nostr.sdk

import com.sun.jna.Pointer

/**
 * Turns the completed pointer into a RelayInformationDocument through its converter.
 */
internal object NostrSdkNip11GetInformationDocumentLift : Function1<Pointer, RelayInformationDocument> {
    /**
     * The input must be the pointer from NostrSdkNip11GetInformationDocumentComplete for the same
     * future.
     */
    override fun invoke(it: Pointer): RelayInformationDocument {
        return FfiConverterTypeRelayInformationDocument.lift(it)
    }
}
