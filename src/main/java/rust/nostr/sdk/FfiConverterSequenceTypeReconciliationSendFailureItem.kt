/*
 * Moves lists of ReconciliationSendFailureItem through a byte buffer: write puts the element count
 * then each item, read rebuilds the list from that layout, and allocationSize predicts the bytes
 * write will use.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeReconciliationSendFailureItem: FfiConverterRustBuffer<List<ReconciliationSendFailureItem>> {
    override fun read(buf: ByteBuffer): List<ReconciliationSendFailureItem> {
        val len = buf.getInt()
        return List<ReconciliationSendFailureItem>(len) {
            // Each call advances the buffer, so items come back in the order write emitted them.
            FfiConverterTypeReconciliationSendFailureItem.read(buf)
        }
    }

    override fun allocationSize(value: List<ReconciliationSendFailureItem>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeReconciliationSendFailureItem.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ReconciliationSendFailureItem>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeReconciliationSendFailureItem.write(it, buf)
        }
    }
}
