/*
 * Carries RelayInformationDocument objects as pointers. lower uses the object's uniffiClonePointer
 * result, lift wraps a pointer in a new RelayInformationDocument, and read and write store the
 * pointer's address as a long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeRelayInformationDocument: FfiConverter<RelayInformationDocument, Pointer> {
    override fun lower(value: RelayInformationDocument): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RelayInformationDocument {
        return RelayInformationDocument(value)
    }

    override fun read(buf: ByteBuffer): RelayInformationDocument {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * The size is fixed at 8 because only the pointer goes into the buffer, never the document's
     * contents.
     */
    override fun allocationSize(value: RelayInformationDocument) = 8UL

    override fun write(value: RelayInformationDocument, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
