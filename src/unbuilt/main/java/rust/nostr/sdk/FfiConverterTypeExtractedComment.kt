/*
 * Converts the three-variant ExtractedComment to and from a buffer as a 4-byte tag from 1 to 3,
 * followed by that variant's fields. The read method dispatches on the tag. The allocationSize
 * method adds the tag to each field's size so the buffer can be sized before writing, and write
 * emits the same tag and fields. All three methods must list the fields in the same order, or
 * every later field is misparsed. The External variant nests an ExternalContentId, which carries
 * its own tag.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeExtractedComment: FfiConverterRustBuffer<ExtractedComment> {
    override fun read(buf: ByteBuffer): ExtractedComment {
        return when(buf.getInt()) {
            // Event fields come in the order id, relay hint, pubkey hint and kind, matching the
            // Event branch of write.
            1 -> ExtractedComment.Event(
                FfiConverterTypeEventId.read(buf),
                FfiConverterOptionalString.read(buf),
                FfiConverterOptionalTypePublicKey.read(buf),
                FfiConverterOptionalTypeKind.read(buf),
                )
            // Address has no pubkey hint, so after the relay hint its layout differs from Event
            // and goes straight to kind.
            2 -> ExtractedComment.Address(
                FfiConverterTypeCoordinate.read(buf),
                FfiConverterOptionalString.read(buf),
                FfiConverterOptionalTypeKind.read(buf),
                )
            // The nested ExternalContentId tag follows directly after this tag of 3, and only then
            // comes the optional hint.
            3 -> ExtractedComment.External(
                FfiConverterTypeExternalContentId.read(buf),
                FfiConverterOptionalString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * The result is the exact byte count that write produces. For example, an External value is 4
     * bytes for the tag plus the content's size plus the hint's size.
     */
    override fun allocationSize(value: ExtractedComment): ULong = when(value) {
        is ExtractedComment.Event -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeEventId.allocationSize(value.id)
                + FfiConverterOptionalString.allocationSize(value.relayHint)
                + FfiConverterOptionalTypePublicKey.allocationSize(value.pubkeyHint)
                + FfiConverterOptionalTypeKind.allocationSize(value.kind)
            )
        }
        is ExtractedComment.Address -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeCoordinate.allocationSize(value.address)
                + FfiConverterOptionalString.allocationSize(value.relayHint)
                + FfiConverterOptionalTypeKind.allocationSize(value.kind)
            )
        }
        is ExtractedComment.External -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeExternalContentId.allocationSize(value.content)
                + FfiConverterOptionalString.allocationSize(value.hint)
            )
        }
    }

    /**
     * The tag goes first so that read can pick the variant before parsing any fields.
     */
    override fun write(value: ExtractedComment, buf: ByteBuffer) {
        when(value) {
            is ExtractedComment.Event -> {
                buf.putInt(1)
                FfiConverterTypeEventId.write(value.id, buf)
                FfiConverterOptionalString.write(value.relayHint, buf)
                FfiConverterOptionalTypePublicKey.write(value.pubkeyHint, buf)
                FfiConverterOptionalTypeKind.write(value.kind, buf)
                Unit
            }
            is ExtractedComment.Address -> {
                buf.putInt(2)
                FfiConverterTypeCoordinate.write(value.address, buf)
                FfiConverterOptionalString.write(value.relayHint, buf)
                FfiConverterOptionalTypeKind.write(value.kind, buf)
                Unit
            }
            is ExtractedComment.External -> {
                buf.putInt(3)
                FfiConverterTypeExternalContentId.write(value.content, buf)
                FfiConverterOptionalString.write(value.hint, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }


}
