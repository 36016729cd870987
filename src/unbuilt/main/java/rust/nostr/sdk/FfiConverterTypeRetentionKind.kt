package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * Encodes a 4-byte tag, 1 for Single or 2 for Range, followed by one or two ULong fields.
 */
public object FfiConverterTypeRetentionKind : FfiConverterRustBuffer<RetentionKind> {
    override fun read(buf: ByteBuffer): RetentionKind {
        return when(buf.getInt()) {
            1 -> RetentionKind.Single(
                FfiConverterULong.read(buf),
                )
            // start is read before end, matching the order write uses. The two values are passed
            // through without being compared.
            2 -> RetentionKind.Range(
                FfiConverterULong.read(buf),
                FfiConverterULong.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun allocationSize(value: RetentionKind): ULong {
        // Single needs 4 bytes plus one ULong. Range needs 4 bytes plus two ULongs.
        return when(value) {
            is RetentionKind.Single -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterULong.allocationSize(value.`single`)
                )
            }
            is RetentionKind.Range -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterULong.allocationSize(value.`start`)
                    + FfiConverterULong.allocationSize(value.`end`)
                )
            }
        }
    }

    override fun write(value: RetentionKind, buf: ByteBuffer) {
        when(value) {
            is RetentionKind.Single -> {
                buf.putInt(1)
                FfiConverterULong.write(value.`single`, buf)
                Unit
            }
            is RetentionKind.Range -> {
                buf.putInt(2)
                FfiConverterULong.write(value.`start`, buf)
                FfiConverterULong.write(value.`end`, buf)
                Unit
            }
        }
    }
}
