/*
 * Serializes a MakeInvoiceResponse as two required strings, invoice then paymentHash, with read,
 * allocationSize and write kept in that order.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeMakeInvoiceResponse : FfiConverterRustBuffer<MakeInvoiceResponse> {
    override fun read(buf: ByteBuffer): MakeInvoiceResponse {
        // Both arguments are strings, so swapping their order would compile without error and
        // exchange invoice with paymentHash.
        return MakeInvoiceResponse(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MakeInvoiceResponse) = (
            FfiConverterString.allocationSize(value.`invoice`) +
            FfiConverterString.allocationSize(value.`paymentHash`)
    )

    override fun write(value: MakeInvoiceResponse, buf: ByteBuffer) {
        FfiConverterString.write(value.`invoice`, buf)
        FfiConverterString.write(value.`paymentHash`, buf)
    }
}
