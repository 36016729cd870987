/*
 * Encodes a ReconciliationSendFailureItem as an event id followed by an error string, and decodes
 * the two fields in that same order.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeReconciliationSendFailureItem: FfiConverterRustBuffer<ReconciliationSendFailureItem> {
    override fun read(buf: ByteBuffer): ReconciliationSendFailureItem {
        return ReconciliationSendFailureItem(
            FfiConverterTypeEventId.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: ReconciliationSendFailureItem) = (
            FfiConverterTypeEventId.allocationSize(value.`id`) +
            FfiConverterString.allocationSize(value.`error`)
    )

    /**
     * The fields go in back to back with no separator, so each field's converter must read back
     * exactly what it wrote.
     */
    override fun write(value: ReconciliationSendFailureItem, buf: ByteBuffer) {
            FfiConverterTypeEventId.write(value.`id`, buf)
            FfiConverterString.write(value.`error`, buf)
    }
}
