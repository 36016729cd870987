/*
 * Encodes List<ShippingMethod> as a 4-byte Int count plus each method's bytes. Work on each
 * element is delegated to FfiConverterTypeShippingMethod.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * @suppress
 * */
public object FfiConverterSequenceTypeShippingMethod: FfiConverterRustBuffer<List<ShippingMethod>> {
    override fun read(buf: ByteBuffer): List<ShippingMethod> {
        val len = buf.getInt()
        return List<ShippingMethod>(len) {
            FfiConverterTypeShippingMethod.read(buf)
        }
    }

    override fun allocationSize(value: List<ShippingMethod>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeShippingMethod.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ShippingMethod>, buf: ByteBuffer) {
        // The count goes first because read takes it with getInt before decoding any element. The
        // buffer needs room for allocationSize(value) bytes.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeShippingMethod.write(it, buf)
        }
    }
}
