/*
 * Serializes a ShippingCost as its id string and then its cost double. Read takes them back in
 * that order, and allocationSize adds the two field sizes so a buffer can be sized before write.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeShippingCost: FfiConverterRustBuffer<ShippingCost> {
    override fun read(buf: ByteBuffer) = ShippingCost(
        FfiConverterString.read(buf),
        FfiConverterDouble.read(buf),
    )

    override fun allocationSize(value: ShippingCost) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterDouble.allocationSize(value.cost)
    )

    override fun write(value: ShippingCost, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterDouble.write(value.cost, buf)
    }
}
