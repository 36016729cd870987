/*
 * Maps UInt to the signed Int carried across the boundary, keeping the same bit pattern.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterUInt : FfiConverter<UInt, Int> {
    /**
     * toUInt reinterprets the bits, so -1 lifts to 4294967295.
     */
    override fun lift(value: Int): UInt = value.toUInt()

    override fun read(buf: ByteBuffer): UInt = lift(buf.getInt())

    override fun lower(value: UInt): Int = value.toInt()

    override fun allocationSize(value: UInt) = 4UL

    override fun write(
        value: UInt,
        buf: ByteBuffer,
    ) {
        buf.putInt(value.toInt())
    }
}
