/*
 * Encodes and decodes a map from strings to Relay, laid out as a 4-byte Int count and then each
 * key followed by its value, using FfiConverterString and FfiConverterTypeRelay.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterMapStringTypeRelay: FfiConverterRustBuffer<Map<String,Relay>> {
    override fun read(buf: ByteBuffer): Map<String, Relay> {
        val len = buf.getInt()
        // len comes straight from the buffer, and each of the len iterations reads one key, then
        // one value. If a key repeats, only the last value read is kept.
        return buildMap<String,Relay>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterTypeRelay.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, Relay>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value
            .map { (k, v) ->
                FfiConverterString.allocationSize(k) +
                        FfiConverterTypeRelay.allocationSize(v)
            }
            .sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, Relay>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeRelay.write(v, buf)
    }
    }
}
