/*
 * Converts a Retention to and from a byte buffer as three optional fields in a fixed order: kinds,
 * time, count. Read passes these fields to the constructor by position, so that order must also
 * match the constructor's parameters.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeRetention : FfiConverterRustBuffer<Retention> {
    override fun read(buf: ByteBuffer): Retention {
        return Retention(
            FfiConverterOptionalSequenceTypeRetentionKind.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalULong.read(buf),
        )
    }

    override fun allocationSize(value: Retention): ULong {
        return (
            FfiConverterOptionalSequenceTypeRetentionKind.allocationSize(value.`kinds`) +
            FfiConverterOptionalULong.allocationSize(value.`time`) +
            FfiConverterOptionalULong.allocationSize(value.`count`)
        )
    }

    override fun write(value: Retention, buf: ByteBuffer) {
        FfiConverterOptionalSequenceTypeRetentionKind.write(value.`kinds`, buf)
        // The time and count fields share one converter type, so swapping these two lines would
        // still compile but would mix up their values.
        FfiConverterOptionalULong.write(value.`time`, buf)
        FfiConverterOptionalULong.write(value.`count`, buf)
    }
}
