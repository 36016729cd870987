/*
 * Serialises a map from strings to lists of ReconciliationSendFailureItem as an entry count
 * followed by each key and its list. The string and sequence converters handle the parts, so both
 * sides must keep the same order of key, then value.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterMapStringSequenceTypeReconciliationSendFailureItem: FfiConverterRustBuffer<Map<String,List<ReconciliationSendFailureItem>>> {
    override fun read(buf: ByteBuffer): Map<String, List<ReconciliationSendFailureItem>> {
        val len = buf.getInt()
        return buildMap<String,List<ReconciliationSendFailureItem>>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterSequenceTypeReconciliationSendFailureItem.read(buf)
                // A repeated key keeps the last list read for it.
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, List<ReconciliationSendFailureItem>>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value
            .map { (k, v) ->
                FfiConverterString.allocationSize(k) +
                        FfiConverterSequenceTypeReconciliationSendFailureItem.allocationSize(v)
            }
            .sum()
        // Example: one entry with key "a" costs 4 + 1 for the key plus the list's own size, on top
        // of 4 bytes for the count.
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, List<ReconciliationSendFailureItem>>, buf: ByteBuffer) {
        // Entries are written in the map's iteration order, and read rebuilds them in that same
        // order.
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterSequenceTypeReconciliationSendFailureItem.write(v, buf)
    }
    }
}
