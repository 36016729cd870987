/*
 * Converts FeeSchedules as three consecutive FeeSchedule sequences: admission, then subscription,
 * then publication, with nothing between them. Because no separator or tag marks each list, read,
 * allocationSize and write must keep this exact order, or the lists land in the wrong fields.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeFeeSchedules: FfiConverterRustBuffer<FeeSchedules> {
    override fun read(buf: ByteBuffer): FeeSchedules {
        return FeeSchedules(
            admission = FfiConverterSequenceTypeFeeSchedule.read(buf),
            subscription = FfiConverterSequenceTypeFeeSchedule.read(buf),
            publication = FfiConverterSequenceTypeFeeSchedule.read(buf),
        )
    }

    override fun allocationSize(value: FeeSchedules) = (
            FfiConverterSequenceTypeFeeSchedule.allocationSize(value.admission) +
            FfiConverterSequenceTypeFeeSchedule.allocationSize(value.subscription) +
            FfiConverterSequenceTypeFeeSchedule.allocationSize(value.publication)
    )

    override fun write(value: FeeSchedules, buf: ByteBuffer) {
        FfiConverterSequenceTypeFeeSchedule.write(value.admission, buf)
        FfiConverterSequenceTypeFeeSchedule.write(value.subscription, buf)
        FfiConverterSequenceTypeFeeSchedule.write(value.publication, buf)
    }
}
