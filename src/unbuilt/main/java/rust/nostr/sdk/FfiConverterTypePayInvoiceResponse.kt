/*
 * Serializes a PayInvoiceResponse as its preimage string alone, so read, allocationSize and write
 * each delegate to FfiConverterString and the buffer layout equals that of a bare string.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypePayInvoiceResponse: FfiConverterRustBuffer<PayInvoiceResponse> {
    override fun read(buf: ByteBuffer): PayInvoiceResponse {
        return PayInvoiceResponse(
            preimage = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PayInvoiceResponse) = (
            FfiConverterString.allocationSize(value.`preimage`)
    )

    override fun write(value: PayInvoiceResponse, buf: ByteBuffer) {
            FfiConverterString.write(value.`preimage`, buf)
    }
}
