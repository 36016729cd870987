/*
 * Encodes TagKind, a choice among fixed kinds plus two that carry data, as a variant number and an
 * optional payload.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * A 4-byte variant tag (1 SingleLetter ... 10 Unknown, in declaration order), then the variant's
 * field if it has one.
 */
public object FfiConverterTypeTagKind : FfiConverterRustBuffer<TagKind> {
    /**
     * Tag 1 reads a SingleLetterTag payload and tag 10 reads a string. Tags 2 to 9 map to objects
     * with no payload, and anything else throws before more is read.
     */
    override fun read(buf: ByteBuffer): TagKind {
        return when(buf.getInt()) {
            1 -> TagKind.SingleLetter(
                FfiConverterTypeSingleLetterTag.read(buf),
                )
            2 -> TagKind.Protected
            3 -> TagKind.Alt
            4 -> TagKind.Client
            5 -> TagKind.Description
            6 -> TagKind.Expiration
            7 -> TagKind.Image
            8 -> TagKind.Nonce
            9 -> TagKind.Title
            10 -> TagKind.Unknown(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Alt is just its 4-byte number, while Unknown holding a string of size s takes 4 + s. The
     * else branch covers every payload-free kind, so a new kind that carries data needs its own
     * branch here.
     */
    override fun allocationSize(value: TagKind): ULong = when(value) {
        is TagKind.SingleLetter -> 4UL + FfiConverterTypeSingleLetterTag.allocationSize(value.`singleLetter`)
        is TagKind.Unknown -> 4UL + FfiConverterString.allocationSize(value.`unknown`)
        else -> 4UL
    }

    /**
     * These numbers must match read's. Reordering either side makes stored tags decode as a
     * different kind without any error.
     */
    override fun write(value: TagKind, buf: ByteBuffer) {
        when(value) {
            is TagKind.SingleLetter -> {
                buf.putInt(1)
                FfiConverterTypeSingleLetterTag.write(value.`singleLetter`, buf)
            }
            TagKind.Protected -> buf.putInt(2)
            TagKind.Alt -> buf.putInt(3)
            TagKind.Client -> buf.putInt(4)
            TagKind.Description -> buf.putInt(5)
            TagKind.Expiration -> buf.putInt(6)
            TagKind.Image -> buf.putInt(7)
            TagKind.Nonce -> buf.putInt(8)
            TagKind.Title -> buf.putInt(9)
            is TagKind.Unknown -> {
                buf.putInt(10)
                FfiConverterString.write(value.`unknown`, buf)
            }
        }
    }
}
