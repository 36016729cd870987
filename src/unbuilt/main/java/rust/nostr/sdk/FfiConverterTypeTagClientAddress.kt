/*
 * Converts TagClientAddress to and from a byte buffer as its coordinate followed by its optional
 * hint. Each field goes through its own converter. Nothing separates the fields in the buffer, so
 * read and write must keep the same order.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeTagClientAddress: FfiConverterRustBuffer<TagClientAddress> {
    override fun read(buf: ByteBuffer): TagClientAddress {
        return TagClientAddress(
            FfiConverterTypeCoordinate.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * This adds the encoded sizes of both fields, so the buffer can be sized before write fills
     * it.
     */
    override fun allocationSize(value: TagClientAddress) = (
            FfiConverterTypeCoordinate.allocationSize(value.coordinate) +
                    FfiConverterOptionalString.allocationSize(value.hint)
            )

    override fun write(value: TagClientAddress, buf: ByteBuffer) {
        FfiConverterTypeCoordinate.write(value.coordinate, buf)
        FfiConverterOptionalString.write(value.hint, buf)
    }
}
