/*
 * Converts ReqExitPolicy values to and from a byte buffer as a 4-byte integer tag followed by the
 * variant's payload. ExitOnEose is tag 1 with no payload, tags 2 and 3 carry an unsigned short,
 * and tag 4 carries a duration. Payloads go through FfiConverterUShort and FfiConverterDuration.
 * read, write and allocationSize must agree on the same tag numbers and payload order.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeReqExitPolicy: FfiConverterRustBuffer<ReqExitPolicy> {
    override fun read(buf: ByteBuffer): ReqExitPolicy {
        // The tag is consumed first, so any payload read starts just past those 4 bytes. A tag
        // outside 1–4, such as 0 or 5, throws instead of guessing a variant.
        return when(buf.getInt()) {
            1 -> ReqExitPolicy.ExitOnEose
            2 -> ReqExitPolicy.WaitForEvents(
                FfiConverterUShort.read(buf)
                )
            3 -> ReqExitPolicy.WaitForEventsAfterEose(
                FfiConverterUShort.read(buf)
                )
            4 -> ReqExitPolicy.WaitDurationAfterEose(
                FfiConverterDuration.read(buf)
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Must equal the bytes write emits: 4 for the tag plus the payload's own size. ExitOnEose is
     * just the 4-byte tag.
     */
    override fun allocationSize(value: ReqExitPolicy) = when(value) {
        is ReqExitPolicy.ExitOnEose -> {
            4UL
        }
        is ReqExitPolicy.WaitForEvents -> {
            (
                4UL
                + FfiConverterUShort.allocationSize(value.num)
            )
        }
        is ReqExitPolicy.WaitForEventsAfterEose -> {
            (
                4UL
                + FfiConverterUShort.allocationSize(value.num)
            )
        }
        is ReqExitPolicy.WaitDurationAfterEose -> {
            (
                4UL
                + FfiConverterDuration.allocationSize(value.duration)
            )
        }
    }

    override fun write(value: ReqExitPolicy, buf: ByteBuffer) {
        // Each branch writes its tag before its payload, the same order read expects.
        when(value) {
            is ReqExitPolicy.ExitOnEose -> {
                buf.putInt(1)
                Unit
            }
            is ReqExitPolicy.WaitForEvents -> {
                buf.putInt(2)
                FfiConverterUShort.write(value.num, buf)
                Unit
            }
            is ReqExitPolicy.WaitForEventsAfterEose -> {
                buf.putInt(3)
                FfiConverterUShort.write(value.num, buf)
                Unit
            }
            is ReqExitPolicy.WaitDurationAfterEose -> {
                buf.putInt(4)
                FfiConverterDuration.write(value.duration, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
