/*
 * Serializes a LookupInvoiceRequest as two optional strings, paymentHash then invoice. read passes
 * them to the constructor by position in that same order.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeLookupInvoiceRequest : FfiConverterRustBuffer<LookupInvoiceRequest> {
    override fun read(buf: ByteBuffer): LookupInvoiceRequest {
        return LookupInvoiceRequest(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: LookupInvoiceRequest) = (
            FfiConverterOptionalString.allocationSize(value.`paymentHash`) +
            FfiConverterOptionalString.allocationSize(value.`invoice`)
    )

    /**
     * The field order here must match read and allocationSize, since the buffer holds no field
     * names.
     */
    override fun write(value: LookupInvoiceRequest, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.`paymentHash`, buf)
        FfiConverterOptionalString.write(value.`invoice`, buf)
    }
}
