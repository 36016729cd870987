/*
 * Moves List<ShippingMethodRecord> across a ByteBuffer. allocationSize sizes the encoding, write
 * emits an Int count and then each record, and read reverses this in the same order.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * @suppress
 * */
public object FfiConverterSequenceTypeShippingMethodRecord: FfiConverterRustBuffer<List<ShippingMethodRecord>> {
    override fun read(buf: ByteBuffer): List<ShippingMethodRecord> {
        val len = buf.getInt()
        // The list is built by calling the element reader len times, so records come back in the
        // order they were written.
        return List<ShippingMethodRecord>(len) {
            FfiConverterTypeShippingMethodRecord.read(buf)
        }
    }

    override fun allocationSize(value: List<ShippingMethodRecord>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeShippingMethodRecord.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ShippingMethodRecord>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeShippingMethodRecord.write(it, buf)
        }
    }
}
