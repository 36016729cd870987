/*
 * Moves lists of LookupInvoiceResponse across a buffer: write puts the count as a 4-byte int then
 * each response, and read takes the count and rebuilds that many responses in the same order.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeLookupInvoiceResponse: FfiConverterRustBuffer<List<LookupInvoiceResponse>> {
    override fun read(buf: ByteBuffer): List<LookupInvoiceResponse> {
        val len = buf.getInt()
        return List<LookupInvoiceResponse>(len) {
            FfiConverterTypeLookupInvoiceResponse.read(buf)
        }
    }

    override fun allocationSize(value: List<LookupInvoiceResponse>): ULong {
        val sizeForLength = 4UL
        // Each element is sized on its own rather than assuming a fixed width.
        val sizeForItems = value.map { FfiConverterTypeLookupInvoiceResponse.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<LookupInvoiceResponse>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeLookupInvoiceResponse.write(it, buf)
        }
    }
}
