/*
 * Writes a list of Nip21 as a 4-byte length then each element, and reads that layout back in the
 * same order.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeNip21: FfiConverterRustBuffer<List<Nip21>> {
    override fun read(buf: ByteBuffer): List<Nip21> {
        val len = buf.getInt()
        return List<Nip21>(len) {
            FfiConverterTypeNip21.read(buf)
        }
    }

    override fun allocationSize(value: List<Nip21>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeNip21.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Nip21>, buf: ByteBuffer) {
        // The count must come first because read uses it to know how many elements follow.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeNip21.write(it, buf)
        }
    }
}
