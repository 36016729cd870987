/*
 * Serializes a StallDataRecord into a RustBuffer as id, name, optional description, currency and
 * then its shipping list. The list is handed to the sequence converter for ShippingMethodRecord.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeStallDataRecord: FfiConverterRustBuffer<StallDataRecord> {
    /**
     * Plain strings sit at positions one, two and four, so reordering these arguments would still
     * compile yet silently swap values. Keep this order identical to write.
     */
    override fun read(buf: ByteBuffer) = StallDataRecord(
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterSequenceTypeShippingMethodRecord.read(buf),
    )

    override fun allocationSize(value: StallDataRecord) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterString.allocationSize(value.name) +
            FfiConverterOptionalString.allocationSize(value.description) +
            FfiConverterString.allocationSize(value.currency) +
            FfiConverterSequenceTypeShippingMethodRecord.allocationSize(value.shipping)
    )

    override fun write(value: StallDataRecord, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterString.write(value.name, buf)
        FfiConverterOptionalString.write(value.description, buf)
        FfiConverterString.write(value.currency, buf)
        FfiConverterSequenceTypeShippingMethodRecord.write(value.shipping, buf)
    }
}
