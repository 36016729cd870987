/*
 * Moves a map from strings to Filter across a buffer as a 4-byte count followed by key-value
 * pairs, with keys through FfiConverterString and values through FfiConverterTypeFilter. read must
 * consume fields in the order write produced them.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterMapStringTypeFilter: FfiConverterRustBuffer<Map<String,Filter>> {
    override fun read(buf: ByteBuffer): Map<String, Filter> {
        val len = buf.getInt()
        return buildMap<String,Filter>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterTypeFilter.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, Filter>): ULong {
        // Four bytes hold the Int count written by buf.putInt, and each entry adds its key size
        // and its value size.
        val spaceForMapSize = 4UL
        val spaceForChildren = value
            .map { (k, v) ->
                FfiConverterString.allocationSize(k) +
                        FfiConverterTypeFilter.allocationSize(v)
            }
            .sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, Filter>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeFilter.write(v, buf)
    }
    }
}
