/*
 * Serializes a Reconciliation record to and from a byte buffer by handing each field to its own
 * converter: four event-id sequences, then a map of send failures. read, write and allocationSize
 * walk the fields in one fixed order, so the buffer layout is simply those five encodings placed
 * back to back.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeReconciliation: FfiConverterRustBuffer<Reconciliation> {
    override fun read(buf: ByteBuffer): Reconciliation {
        return Reconciliation(
            FfiConverterSequenceTypeEventId.read(buf),
            FfiConverterSequenceTypeEventId.read(buf),
            FfiConverterSequenceTypeEventId.read(buf),
            FfiConverterSequenceTypeEventId.read(buf),
            FfiConverterMapStringSequenceTypeReconciliationSendFailureItem.read(buf),
        )
    }

    override fun allocationSize(value: Reconciliation) = (
            FfiConverterSequenceTypeEventId.allocationSize(value.`local`) +
            FfiConverterSequenceTypeEventId.allocationSize(value.`remote`) +
            FfiConverterSequenceTypeEventId.allocationSize(value.`sent`) +
            FfiConverterSequenceTypeEventId.allocationSize(value.`received`) +
            FfiConverterMapStringSequenceTypeReconciliationSendFailureItem.allocationSize(value.`sendFailures`)
    )

    /**
     * No field tags are written, so this order must match read exactly; swapping two lines would
     * make read put the local ids into remote and the remote ids into local.
     */
    override fun write(value: Reconciliation, buf: ByteBuffer) {
            FfiConverterSequenceTypeEventId.write(value.`local`, buf)
            FfiConverterSequenceTypeEventId.write(value.`remote`, buf)
            FfiConverterSequenceTypeEventId.write(value.`sent`, buf)
            FfiConverterSequenceTypeEventId.write(value.`received`, buf)
            FfiConverterMapStringSequenceTypeReconciliationSendFailureItem.write(value.`sendFailures`, buf)
    }
}
