/*
 * Reads and writes a map from strings to RelayStatus in a buffer as a 4-byte count, then each key
 * through FfiConverterString followed by its value through FfiConverterTypeRelayStatus.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterMapStringTypeRelayStatus: FfiConverterRustBuffer<Map<String,RelayStatus>> {
    override fun read(buf: ByteBuffer): Map<String, RelayStatus> {
        val len = buf.getInt()
        return buildMap<String,RelayStatus>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterTypeRelayStatus.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, RelayStatus>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value
            .map { (k, v) ->
                FfiConverterString.allocationSize(k) +
                        FfiConverterTypeRelayStatus.allocationSize(v)
            }
            .sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, RelayStatus>, buf: ByteBuffer) {
        // value.size is written as a signed Int, and read expects exactly that many key-value
        // pairs after it.
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            // The value must follow its key here, matching the order read uses.
            FfiConverterTypeRelayStatus.write(v, buf)
    }
    }
}
