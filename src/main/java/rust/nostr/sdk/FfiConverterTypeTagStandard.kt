/*
 * Serializes TagStandard, whose variants are numbered 1 to 17, to and from a buffer. read,
 * allocationSize and write each switch on the variant. write emits the 4-byte number and then each
 * field through its own converter. read consumes them in the same order, and allocationSize must
 * count exactly the bytes that write puts down. Changing a variant's fields means editing all
 * three in step.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * A 4-byte variant tag (1-based, in the declaration order of TagStandard), then the variant's
 * fields in order.
 */
public object FfiConverterTypeTagStandard : FfiConverterRustBuffer<TagStandard> {
    /**
     * A number outside 1 to 17 throws before any field is read. Each branch reads its fields in
     * constructor order, which leaves the buffer positioned at whatever value follows the tag.
     */
    override fun read(buf: ByteBuffer): TagStandard {
        return when(buf.getInt()) {
            // An event id comes first, then relayUrl and marker as optional strings, then an
            // optional public key. relayUrl and marker share a converter, so a mismatch in their
            // order between read and write would decode without error and silently swap the two.
            1 -> TagStandard.EventTag(
                FfiConverterTypeEventId.read(buf),
                FfiConverterOptionalString.read(buf),
                FfiConverterOptionalString.read(buf),
                FfiConverterOptionalTypePublicKey.read(buf),
                )
            // This is the public-key counterpart: the key first, then relayUrl and alias, both
            // optional strings and open to the same silent swap.
            2 -> TagStandard.PublicKeyTag(
                FfiConverterTypePublicKey.read(buf),
                FfiConverterOptionalString.read(buf),
                FfiConverterOptionalString.read(buf),
                )
            // Tags 3 and 4 pair a target, an event id or a public key, with a Report, and they
            // differ only in the target's converter.
            3 -> TagStandard.EventReport(
                FfiConverterTypeEventId.read(buf),
                FfiConverterTypeReport.read(buf),
                )
            4 -> TagStandard.PublicKeyReport(
                FfiConverterTypePublicKey.read(buf),
                FfiConverterTypeReport.read(buf),
                )
            // A required coordinate is followed by an optional relay URL.
            5 -> TagStandard.CoordinateTag(
                FfiConverterTypeCoordinate.read(buf),
                FfiConverterOptionalString.read(buf),
                )
            // Tags 6, 7 and 8 each hold one string with the same layout, so only the variant
            // number tells an Identifier, a Hashtag and a Reference apart on the wire.
            6 -> TagStandard.Identifier(
                FfiConverterString.read(buf),
                )
            7 -> TagStandard.Hashtag(
                FfiConverterString.read(buf),
                )
            8 -> TagStandard.Reference(
                FfiConverterString.read(buf),
                )
            // The relay URL is required here and the relay metadata is optional.
            9 -> TagStandard.RelayMetadataTag(
                FfiConverterString.read(buf),
                FfiConverterOptionalTypeRelayMetadata.read(buf),
                )
            // The nonce is read as a ULong and then the difficulty as one unsigned byte, which
            // FfiConverterUByte takes from a single raw byte.
            10 -> TagStandard.Pow(
                FfiConverterULong.read(buf),
                FfiConverterUByte.read(buf),
                )
            // Protected has no fields, so its 4-byte number is the whole value and no more of the
            // buffer is consumed.
            11 -> TagStandard.Protected
            12 -> TagStandard.Alt(
                FfiConverterString.read(buf),
                )
            13 -> TagStandard.Client(
                FfiConverterString.read(buf),
                )
            14 -> TagStandard.Description(
                FfiConverterString.read(buf),
                )
            // The Timestamp travels as an 8-byte pointer through FfiConverterTypeTimestamp, so a
            // whole Expiration takes 4 + 8 = 12 bytes.
            15 -> TagStandard.Expiration(
                FfiConverterTypeTimestamp.read(buf),
                )
            // The image URL is followed by optional ImageDimensions.
            16 -> TagStandard.Image(
                FfiConverterString.read(buf),
                FfiConverterOptionalTypeImageDimensions.read(buf),
                )
            17 -> TagStandard.Title(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each size is 4 for the variant number plus the size of every field the matching write branch
     * emits. For example, Expiration is 4 + 8 = 12, Protected is 4, and Pow is 4 plus the ULong's
     * size plus 1 for the UByte difficulty. The when has no else, so every variant must keep a
     * branch here.
     */
    override fun allocationSize(value: TagStandard): ULong = when(value) {
        is TagStandard.EventTag -> (
            4UL
            + FfiConverterTypeEventId.allocationSize(value.`eventId`)
            + FfiConverterOptionalString.allocationSize(value.`relayUrl`)
            + FfiConverterOptionalString.allocationSize(value.`marker`)
            + FfiConverterOptionalTypePublicKey.allocationSize(value.`publicKey`)
        )
        is TagStandard.PublicKeyTag -> (
            4UL
            + FfiConverterTypePublicKey.allocationSize(value.`publicKey`)
            + FfiConverterOptionalString.allocationSize(value.`relayUrl`)
            + FfiConverterOptionalString.allocationSize(value.`alias`)
        )
        is TagStandard.EventReport -> (
            4UL
            + FfiConverterTypeEventId.allocationSize(value.`eventId`)
            + FfiConverterTypeReport.allocationSize(value.`report`)
        )
        is TagStandard.PublicKeyReport -> (
            4UL
            + FfiConverterTypePublicKey.allocationSize(value.`publicKey`)
            + FfiConverterTypeReport.allocationSize(value.`report`)
        )
        is TagStandard.CoordinateTag -> (
            4UL
            + FfiConverterTypeCoordinate.allocationSize(value.`coordinate`)
            + FfiConverterOptionalString.allocationSize(value.`relayUrl`)
        )
        is TagStandard.Identifier -> (
            4UL
            + FfiConverterString.allocationSize(value.`identifier`)
        )
        is TagStandard.Hashtag -> (
            4UL
            + FfiConverterString.allocationSize(value.`hashtag`)
        )
        is TagStandard.Reference -> (
            4UL
            + FfiConverterString.allocationSize(value.`reference`)
        )
        is TagStandard.RelayMetadataTag -> (
            4UL
            + FfiConverterString.allocationSize(value.`relayUrl`)
            + FfiConverterOptionalTypeRelayMetadata.allocationSize(value.`metadata`)
        )
        is TagStandard.Pow -> (
            4UL
            + FfiConverterULong.allocationSize(value.`nonce`)
            + FfiConverterUByte.allocationSize(value.`difficulty`)
        )
        is TagStandard.Protected -> 4UL
        is TagStandard.Alt -> (
            4UL
            + FfiConverterString.allocationSize(value.`summary`)
        )
        is TagStandard.Client -> (
            4UL
            + FfiConverterString.allocationSize(value.`name`)
        )
        is TagStandard.Description -> (
            4UL
            + FfiConverterString.allocationSize(value.`description`)
        )
        is TagStandard.Expiration -> (
            4UL
            + FfiConverterTypeTimestamp.allocationSize(value.`timestamp`)
        )
        is TagStandard.Image -> (
            4UL
            + FfiConverterString.allocationSize(value.`url`)
            + FfiConverterOptionalTypeImageDimensions.allocationSize(value.`dimensions`)
        )
        is TagStandard.Title -> (
            4UL
            + FfiConverterString.allocationSize(value.`title`)
        )
    }

    /**
     * The numbers written here must equal the ones read expects, and fields go out in the same
     * order read takes them. For example, EventTag writes 1, the event id, relayUrl, marker and
     * then publicKey.
     */
    override fun write(value: TagStandard, buf: ByteBuffer) {
        when(value) {
            is TagStandard.EventTag -> {
                buf.putInt(1)
                FfiConverterTypeEventId.write(value.`eventId`, buf)
                FfiConverterOptionalString.write(value.`relayUrl`, buf)
                FfiConverterOptionalString.write(value.`marker`, buf)
                FfiConverterOptionalTypePublicKey.write(value.`publicKey`, buf)
                Unit
            }
            is TagStandard.PublicKeyTag -> {
                // PublicKeyTag writes relayUrl before alias. Exchanging these two lines would
                // still decode, but with the values swapped.
                buf.putInt(2)
                FfiConverterTypePublicKey.write(value.`publicKey`, buf)
                FfiConverterOptionalString.write(value.`relayUrl`, buf)
                FfiConverterOptionalString.write(value.`alias`, buf)
                Unit
            }
            is TagStandard.EventReport -> {
                buf.putInt(3)
                FfiConverterTypeEventId.write(value.`eventId`, buf)
                FfiConverterTypeReport.write(value.`report`, buf)
                Unit
            }
            is TagStandard.PublicKeyReport -> {
                buf.putInt(4)
                FfiConverterTypePublicKey.write(value.`publicKey`, buf)
                FfiConverterTypeReport.write(value.`report`, buf)
                Unit
            }
            is TagStandard.CoordinateTag -> {
                buf.putInt(5)
                FfiConverterTypeCoordinate.write(value.`coordinate`, buf)
                FfiConverterOptionalString.write(value.`relayUrl`, buf)
                Unit
            }
            is TagStandard.Identifier -> {
                buf.putInt(6)
                FfiConverterString.write(value.`identifier`, buf)
                Unit
            }
            is TagStandard.Hashtag -> {
                buf.putInt(7)
                FfiConverterString.write(value.`hashtag`, buf)
                Unit
            }
            is TagStandard.Reference -> {
                buf.putInt(8)
                FfiConverterString.write(value.`reference`, buf)
                Unit
            }
            is TagStandard.RelayMetadataTag -> {
                buf.putInt(9)
                FfiConverterString.write(value.`relayUrl`, buf)
                FfiConverterOptionalTypeRelayMetadata.write(value.`metadata`, buf)
                Unit
            }
            is TagStandard.Pow -> {
                // nonce goes out before the one-byte difficulty, matching read. Reversing them
                // would misalign every byte that follows.
                buf.putInt(10)
                FfiConverterULong.write(value.`nonce`, buf)
                FfiConverterUByte.write(value.`difficulty`, buf)
                Unit
            }
            is TagStandard.Protected -> {
                // Protected writes only its number, matching the 4 bytes allocationSize gives it.
                buf.putInt(11)
                Unit
            }
            is TagStandard.Alt -> {
                buf.putInt(12)
                FfiConverterString.write(value.`summary`, buf)
                Unit
            }
            is TagStandard.Client -> {
                buf.putInt(13)
                FfiConverterString.write(value.`name`, buf)
                Unit
            }
            is TagStandard.Description -> {
                buf.putInt(14)
                FfiConverterString.write(value.`description`, buf)
                Unit
            }
            is TagStandard.Expiration -> {
                // The timestamp goes out as its pointer, which is the 8 bytes counted for
                // Expiration above.
                buf.putInt(15)
                FfiConverterTypeTimestamp.write(value.`timestamp`, buf)
                Unit
            }
            is TagStandard.Image -> {
                // The URL is written before the optional dimensions, the same order allocationSize
                // sums them.
                buf.putInt(16)
                FfiConverterString.write(value.`url`, buf)
                FfiConverterOptionalTypeImageDimensions.write(value.`dimensions`, buf)
                Unit
            }
            is TagStandard.Title -> {
                buf.putInt(17)
                FfiConverterString.write(value.`title`, buf)
                Unit
            }
        }
    }
}
