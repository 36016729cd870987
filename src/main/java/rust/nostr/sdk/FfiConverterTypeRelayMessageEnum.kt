package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * Encodes each variant as a 4-byte tag from 1 to 9, followed by its fields in declaration order.
 * read, write and allocationSize must use the same tags and field order, or every value after the
 * first mismatch is misread.
 */
public object FfiConverterTypeRelayMessageEnum : FfiConverterRustBuffer<RelayMessageEnum> {
    override fun read(buf: ByteBuffer): RelayMessageEnum {
        // The tag chooses the variant. Any value outside 1..9 throws, because the bytes that
        // follow cannot be interpreted.
        return when (buf.getInt()) {
            1 -> RelayMessageEnum.EventMsg(
                    FfiConverterString.read(buf),
            FfiConverterTypeEvent.read(buf),
                    )
            // Fields are read in the order write emits them: event id, then status, then message.
            2 -> RelayMessageEnum.Ok(
                    FfiConverterTypeEventId.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
                    )
            3 -> RelayMessageEnum.EndOfStoredEvents(
            FfiConverterString.read(buf),
                    )
            4 -> RelayMessageEnum.Notice(
            FfiConverterString.read(buf),
                    )
            // Closed, NegMsg and NegErr share the same layout of two strings, so only the tag
            // tells them apart.
            5 -> RelayMessageEnum.Closed(
                    FfiConverterString.read(buf),
            FfiConverterString.read(buf),
                    )
            6 -> RelayMessageEnum.Auth(
            FfiConverterString.read(buf),
                    )
            // The count is read as an unsigned 64-bit value, so it never comes back negative.
            7 -> RelayMessageEnum.Count(
                    FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
                    )
            8 -> RelayMessageEnum.NegMsg(
                    FfiConverterString.read(buf),
            FfiConverterString.read(buf),
                    )
            9 -> RelayMessageEnum.NegErr(
                    FfiConverterString.read(buf),
            FfiConverterString.read(buf),
                    )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Must equal the bytes write emits for the same value, or writing will overrun the buffer. For
     * example, Auth takes 4 bytes of tag plus the encoded size of its challenge string.
     */
    override fun allocationSize(value: RelayMessageEnum): ULong = when(value) {
        is RelayMessageEnum.EventMsg -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.subscriptionId)
                + FfiConverterTypeEvent.allocationSize(value.event)
            )
        }
        is RelayMessageEnum.Ok -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeEventId.allocationSize(value.eventId)
                + FfiConverterBoolean.allocationSize(value.status)
                + FfiConverterString.allocationSize(value.message)
            )
        }
        is RelayMessageEnum.EndOfStoredEvents -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.subscriptionId)
            )
        }
        is RelayMessageEnum.Notice -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.message)
            )
        }
        is RelayMessageEnum.Closed -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.subscriptionId)
                + FfiConverterString.allocationSize(value.message)
            )
        }
        is RelayMessageEnum.Auth -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.challenge)
            )
        }
        is RelayMessageEnum.Count -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.subscriptionId)
                + FfiConverterULong.allocationSize(value.count)
            )
        }
        is RelayMessageEnum.NegMsg -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.subscriptionId)
                + FfiConverterString.allocationSize(value.message)
            )
        }
        is RelayMessageEnum.NegErr -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.subscriptionId)
                + FfiConverterString.allocationSize(value.message)
            )
        }
    }

    /**
     * Tags here must match the numbers in read. A new variant needs the same next tag in read,
     * write and allocationSize.
     */
    override fun write(value: RelayMessageEnum, buf: ByteBuffer) {
        when(value) {
            is RelayMessageEnum.EventMsg -> {
                buf.putInt(1)
                FfiConverterString.write(value.subscriptionId, buf)
                FfiConverterTypeEvent.write(value.event, buf)
                // Unit gives every branch the same type, so the when can be used as an expression
                // below.
                Unit
            }
            is RelayMessageEnum.Ok -> {
                buf.putInt(2)
                FfiConverterTypeEventId.write(value.eventId, buf)
                FfiConverterBoolean.write(value.status, buf)
                FfiConverterString.write(value.message, buf)
                Unit
            }
            is RelayMessageEnum.EndOfStoredEvents -> {
                buf.putInt(3)
                FfiConverterString.write(value.subscriptionId, buf)
                Unit
            }
            is RelayMessageEnum.Notice -> {
                buf.putInt(4)
                FfiConverterString.write(value.message, buf)
                Unit
            }
            is RelayMessageEnum.Closed -> {
                buf.putInt(5)
                FfiConverterString.write(value.subscriptionId, buf)
                FfiConverterString.write(value.message, buf)
                Unit
            }
            is RelayMessageEnum.Auth -> {
                buf.putInt(6)
                FfiConverterString.write(value.challenge, buf)
                Unit
            }
            is RelayMessageEnum.Count -> {
                buf.putInt(7)
                FfiConverterString.write(value.subscriptionId, buf)
                FfiConverterULong.write(value.count, buf)
                Unit
            }
            is RelayMessageEnum.NegMsg -> {
                buf.putInt(8)
                FfiConverterString.write(value.subscriptionId, buf)
                FfiConverterString.write(value.message, buf)
                Unit
            }
            is RelayMessageEnum.NegErr -> {
                buf.putInt(9)
                FfiConverterString.write(value.subscriptionId, buf)
                FfiConverterString.write(value.message, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression which will cause a compiler error if not exhaustive */ }
    }
}
