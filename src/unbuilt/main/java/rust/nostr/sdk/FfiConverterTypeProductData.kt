/*
 * Serializes a ProductData listing into a byte buffer as eleven fields written back to back, and
 * rebuilds it by reading them in the same sequence. Each field goes to the converter for its type,
 * so nested shapes such as the optional list of string lists in specs, or the ShippingCost list,
 * are encoded by those converters and not here.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeProductData: FfiConverterRustBuffer<ProductData> {
    /**
     * Kotlin evaluates named arguments in the order they are written, and each read takes the next
     * field from buf's current position, so this order must match write.
     */
    override fun read(buf: ByteBuffer): ProductData {
        return ProductData(
            id = FfiConverterString.read(buf),
            stallId = FfiConverterString.read(buf),
            name = FfiConverterString.read(buf),
            description = FfiConverterOptionalString.read(buf),
            images = FfiConverterOptionalSequenceString.read(buf),
            currency = FfiConverterString.read(buf),
            price = FfiConverterDouble.read(buf),
            quantity = FfiConverterULong.read(buf),
            specs = FfiConverterOptionalSequenceSequenceString.read(buf),
            shipping = FfiConverterSequenceTypeShippingCost.read(buf),
            categories = FfiConverterOptionalSequenceString.read(buf),
        )
    }

    /**
     * The size is the sum of the per-field sizes. For example, a null description adds only what
     * the optional converter reports for an absent value.
     */
    override fun allocationSize(value: ProductData) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterString.allocationSize(value.`stallId`) +
            FfiConverterString.allocationSize(value.`name`) +
            FfiConverterOptionalString.allocationSize(value.`description`) +
            FfiConverterOptionalSequenceString.allocationSize(value.`images`) +
            FfiConverterString.allocationSize(value.`currency`) +
            FfiConverterDouble.allocationSize(value.`price`) +
            FfiConverterULong.allocationSize(value.`quantity`) +
            FfiConverterOptionalSequenceSequenceString.allocationSize(value.`specs`) +
            FfiConverterSequenceTypeShippingCost.allocationSize(value.`shipping`) +
            FfiConverterOptionalSequenceString.allocationSize(value.`categories`)
    )

    /**
     * Swapping two string writes, such as id and stallId, would still decode without error, but
     * with the two values exchanged.
     */
    override fun write(value: ProductData, buf: ByteBuffer) {
            FfiConverterString.write(value.`id`, buf)
            FfiConverterString.write(value.`stallId`, buf)
            FfiConverterString.write(value.`name`, buf)
            FfiConverterOptionalString.write(value.`description`, buf)
            FfiConverterOptionalSequenceString.write(value.`images`, buf)
            FfiConverterString.write(value.`currency`, buf)
            FfiConverterDouble.write(value.`price`, buf)
            FfiConverterULong.write(value.`quantity`, buf)
            FfiConverterOptionalSequenceSequenceString.write(value.`specs`, buf)
            FfiConverterSequenceTypeShippingCost.write(value.`shipping`, buf)
            FfiConverterOptionalSequenceString.write(value.`categories`, buf)
    }
}
