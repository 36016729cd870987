/*
 * Serializes a list of Kind values into a buffer and back as a 4-byte element count followed by
 * each element in order, delegating each element to FfiConverterTypeKind.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeKind: FfiConverterRustBuffer<List<Kind>> {
    override fun read(buf: ByteBuffer): List<Kind> {
        val len = buf.getInt()
        return List<Kind>(len) {
            FfiConverterTypeKind.read(buf)
        }
    }

    override fun allocationSize(value: List<Kind>): ULong {
        // An empty list still takes these 4 bytes.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeKind.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Kind>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeKind.write(it, buf)
        }
    }
}
