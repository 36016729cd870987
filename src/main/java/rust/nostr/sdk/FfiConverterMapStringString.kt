/*
 * Converts a string-to-string map to and from a buffer: a 4-byte entry count, then each key and
 * its value, both through FfiConverterString. allocationSize must total exactly what write emits.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterMapStringString: FfiConverterRustBuffer<Map<String,String>> {
    override fun read(buf: ByteBuffer): Map<String, String> {
        val len = buf.getInt()
        return buildMap<String,String>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterString.read(buf)
                // A repeated key overwrites its earlier value, so the map can end up with fewer
                // entries than len.
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, String>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value
            .map { (k, v) ->
                FfiConverterString.allocationSize(k) +
                        FfiConverterString.allocationSize(v)
            }
            .sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, String>, buf: ByteBuffer) {
        // Entries are written in the map's own iteration order.
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterString.write(v, buf)
    }
    }
}
