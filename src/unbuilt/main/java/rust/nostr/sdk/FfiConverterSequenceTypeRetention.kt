/*
 * Converts a list of Retention values to and from a buffer. The layout is a 4-byte count followed
 * by each element in order, and the element converter handles each item.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * @suppress
 * */
public object FfiConverterSequenceTypeRetention: FfiConverterRustBuffer<List<Retention>> {
    override fun read(buf: ByteBuffer): List<Retention> {
        val len = buf.getInt()
        // Elements are read in index order, and each call advances buf. A negative count makes the
        // List constructor throw.
        return List<Retention>(len) {
            FfiConverterTypeRetention.read(buf)
        }
    }

    override fun allocationSize(value: List<Retention>): ULong {
        // Four bytes hold the Int count that write puts first.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeRetention.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Retention>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeRetention.write(it, buf)
        }
    }
}
