/*
 * Converts lists of NegentropyItem to and from a buffer as a 4-byte count followed by each item's
 * encoding, with every item handled by FfiConverterTypeNegentropyItem.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeNegentropyItem: FfiConverterRustBuffer<List<NegentropyItem>> {
    override fun read(buf: ByteBuffer): List<NegentropyItem> {
        val len = buf.getInt()
        // Items carry no separators, so each read must consume exactly the bytes its write
        // produced.
        return List<NegentropyItem>(len) {
            FfiConverterTypeNegentropyItem.read(buf)
        }
    }

    override fun allocationSize(value: List<NegentropyItem>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeNegentropyItem.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<NegentropyItem>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeNegentropyItem.write(it, buf)
        }
    }
}
