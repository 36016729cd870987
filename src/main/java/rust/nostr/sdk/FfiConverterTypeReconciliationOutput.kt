/*
 * Converts a ReconciliationOutput to and from a byte buffer as a nested Reconciliation report,
 * followed by a string sequence and a string-to-string map, each handled by its own converter in
 * one shared order.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeReconciliationOutput: FfiConverterRustBuffer<ReconciliationOutput> {
    override fun read(buf: ByteBuffer): ReconciliationOutput {
        return ReconciliationOutput(
            FfiConverterTypeReconciliation.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterMapStringString.read(buf),
        )
    }

    /**
     * The total is the sum of the three field sizes, so it stays exact only while it lists the
     * same fields that write emits.
     */
    override fun allocationSize(value: ReconciliationOutput) = (
            FfiConverterTypeReconciliation.allocationSize(value.`report`) +
            FfiConverterSequenceString.allocationSize(value.`success`) +
            FfiConverterMapStringString.allocationSize(value.`failed`)
    )

    override fun write(value: ReconciliationOutput, buf: ByteBuffer) {
            FfiConverterTypeReconciliation.write(value.`report`, buf)
            FfiConverterSequenceString.write(value.`success`, buf)
            FfiConverterMapStringString.write(value.`failed`, buf)
    }
}
