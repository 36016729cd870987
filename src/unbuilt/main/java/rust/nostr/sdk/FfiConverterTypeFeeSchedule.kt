/*
 * Converts a FeeSchedule record with no tag, writing its fields back to back in the order amount,
 * unit, optional period and optional list of kinds. The read method must consume them in that same
 * order. The allocationSize method sums each field's size so the buffer is large enough before
 * write runs.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeFeeSchedule: FfiConverterRustBuffer<FeeSchedule> {
    override fun read(buf: ByteBuffer): FeeSchedule {
        return FeeSchedule(
            amount = FfiConverterInt.read(buf),
            unit = FfiConverterString.read(buf),
            period = FfiConverterOptionalInt.read(buf),
            kinds = FfiConverterOptionalSequenceString.read(buf),
        )
    }

    override fun allocationSize(value: FeeSchedule) = (
            FfiConverterInt.allocationSize(value.amount) +
            FfiConverterString.allocationSize(value.unit) +
            FfiConverterOptionalInt.allocationSize(value.period) +
            FfiConverterOptionalSequenceString.allocationSize(value.kinds)
    )

    override fun write(value: FeeSchedule, buf: ByteBuffer) {
        FfiConverterInt.write(value.amount, buf)
        FfiConverterString.write(value.unit, buf)
        FfiConverterOptionalInt.write(value.period, buf)
        FfiConverterOptionalSequenceString.write(value.kinds, buf)
    }
}
