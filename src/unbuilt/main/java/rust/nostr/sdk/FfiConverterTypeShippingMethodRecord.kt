/*
 * Serializes a ShippingMethodRecord field by field into a RustBuffer: id, optional name, cost and
 * the list of regions, each through its own converter.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeShippingMethodRecord: FfiConverterRustBuffer<ShippingMethodRecord> {
    /**
     * The argument order must match the order write uses, because fields are found only by their
     * position. Reading name before id would misparse every field after it.
     */
    override fun read(buf: ByteBuffer) = ShippingMethodRecord(
        FfiConverterString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterDouble.read(buf),
        FfiConverterSequenceString.read(buf),
    )

    override fun allocationSize(value: ShippingMethodRecord) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterOptionalString.allocationSize(value.name) +
            FfiConverterDouble.allocationSize(value.cost) +
            FfiConverterSequenceString.allocationSize(value.regions)
    )

    override fun write(value: ShippingMethodRecord, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterOptionalString.write(value.name, buf)
        FfiConverterDouble.write(value.cost, buf)
        FfiConverterSequenceString.write(value.regions, buf)
    }
}
