/*
 * Hands ShippingMethod objects to native code as the JNA Pointer obtained from uniffiClonePointer,
 * and rebuilds them from a pointer with lift. Inside a ByteBuffer the pointer travels as its
 * 8-byte address.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeShippingMethod: FfiConverter<ShippingMethod, Pointer> {
    override fun lower(value: ShippingMethod): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): ShippingMethod {
        return ShippingMethod(value)
    }

    override fun read(buf: ByteBuffer): ShippingMethod {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * The size is fixed and does not depend on the value.
     */
    override fun allocationSize(value: ShippingMethod) = 8UL

    override fun write(value: ShippingMethod, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
