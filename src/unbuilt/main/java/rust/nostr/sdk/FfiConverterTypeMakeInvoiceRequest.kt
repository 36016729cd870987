/*
 * Serializes a MakeInvoiceRequest as amount, optional description, optional descriptionHash and
 * optional expiry, in that fixed order across read, allocationSize and write.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeMakeInvoiceRequest : FfiConverterRustBuffer<MakeInvoiceRequest> {
    override fun read(buf: ByteBuffer): MakeInvoiceRequest {
        // Only amount is mandatory. The three remaining fields go through optional converters and
        // may be null.
        return MakeInvoiceRequest(
            FfiConverterULong.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalULong.read(buf),
        )
    }

    override fun allocationSize(value: MakeInvoiceRequest) = (
            FfiConverterULong.allocationSize(value.`amount`) +
            FfiConverterOptionalString.allocationSize(value.`description`) +
            FfiConverterOptionalString.allocationSize(value.`descriptionHash`) +
            FfiConverterOptionalULong.allocationSize(value.`expiry`)
    )

    override fun write(value: MakeInvoiceRequest, buf: ByteBuffer) {
        FfiConverterULong.write(value.`amount`, buf)
        FfiConverterOptionalString.write(value.`description`, buf)
        FfiConverterOptionalString.write(value.`descriptionHash`, buf)
        // expiry comes last, so read takes it only after both optional strings have been consumed.
        FfiConverterOptionalULong.write(value.`expiry`, buf)
    }
}
