/*
 * Serializes a map from strings to JsonValue for the buffer: the count first, then the pairs, with
 * each JsonValue handled by FfiConverterTypeJsonValue. The three methods share one layout, so
 * changing one means changing the others too.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterMapStringTypeJsonValue: FfiConverterRustBuffer<Map<String,JsonValue>> {
    override fun read(buf: ByteBuffer): Map<String, JsonValue> {
        val len = buf.getInt()
        return buildMap<String,JsonValue>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterTypeJsonValue.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, JsonValue>): ULong {
        val spaceForMapSize = 4UL
        // For an empty map this sum is zero, which gives a total of 4 bytes: just the count.
        val spaceForChildren = value
            .map { (k, v) ->
                FfiConverterString.allocationSize(k) +
                        FfiConverterTypeJsonValue.allocationSize(v)
            }
            .sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, JsonValue>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeJsonValue.write(v, buf)
    }
    }
}
