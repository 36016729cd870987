/*
 * Reads and writes List<ShippingCost> through a ByteBuffer. The items are prefixed with their
 * count so that read knows how many ShippingCost values to decode.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * @suppress
 * */
public object FfiConverterSequenceTypeShippingCost: FfiConverterRustBuffer<List<ShippingCost>> {
    override fun read(buf: ByteBuffer): List<ShippingCost> {
        val len = buf.getInt()
        return List<ShippingCost>(len) {
            FfiConverterTypeShippingCost.read(buf)
        }
    }

    override fun allocationSize(value: List<ShippingCost>): ULong {
        val sizeForLength = 4UL
        // This is the sum of the per-element sizes. For example, three items of 10 bytes each give
        // 30, so the total is 34.
        val sizeForItems = value.map { FfiConverterTypeShippingCost.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ShippingCost>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeShippingCost.write(it, buf)
        }
    }
}
