/*
 * Serializes PayInvoiceRequest lists in a count-then-elements layout, with each element handled by
 * FfiConverterTypePayInvoiceRequest.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypePayInvoiceRequest: FfiConverterRustBuffer<List<PayInvoiceRequest>> {
    override fun read(buf: ByteBuffer): List<PayInvoiceRequest> {
        val len = buf.getInt()
        return List<PayInvoiceRequest>(len) {
            FfiConverterTypePayInvoiceRequest.read(buf)
        }
    }

    override fun allocationSize(value: List<PayInvoiceRequest>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypePayInvoiceRequest.allocationSize(it) }.sum()
        // For example, if each request encodes to 10 bytes, two requests need 4 + 20 = 24 bytes,
        // and an empty list needs only the 4 count bytes.
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PayInvoiceRequest>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypePayInvoiceRequest.write(it, buf)
        }
    }
}
