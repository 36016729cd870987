package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * Serializes ExternalContentId as a 4-byte variant tag followed by the variant's single string.
 * Tags 1 to 9 in read and write must stay paired with the same variants, or values decode as the
 * wrong kind.
 */
public object FfiConverterTypeExternalContentId: FfiConverterRustBuffer<ExternalContentId> {
    override fun read(buf: ByteBuffer): ExternalContentId {
        // The tag is read first and picks the variant, and only then is the string read. Any tag
        // outside 1 to 9, including 0, throws, since the remaining bytes cannot be interpreted.
        return when(buf.getInt()) {
            // Every variant carries one string, so all branches read the same payload shape and
            // only the tag tells them apart.
            1 -> ExternalContentId.Url(
                FfiConverterString.read(buf),
                )
            2 -> ExternalContentId.Hashtag(
                FfiConverterString.read(buf),
                )
            3 -> ExternalContentId.Geohash(
                FfiConverterString.read(buf),
                )
            4 -> ExternalContentId.Book(
                FfiConverterString.read(buf),
                )
            5 -> ExternalContentId.PodcastFeed(
                FfiConverterString.read(buf),
                )
            6 -> ExternalContentId.PodcastEpisode(
                FfiConverterString.read(buf),
                )
            7 -> ExternalContentId.PodcastPublisher(
                FfiConverterString.read(buf),
                )
            8 -> ExternalContentId.Movie(
                FfiConverterString.read(buf),
                )
            9 -> ExternalContentId.Paper(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Must match the bytes write puts: 4 for the tag plus the string's own size. For example, a
     * Hashtag costs 4 + FfiConverterString.allocationSize(v1). A smaller result would undercount
     * what write needs.
     */
    override fun allocationSize(value: ExternalContentId): ULong = when(value) {
        is ExternalContentId.Url -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is ExternalContentId.Hashtag -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is ExternalContentId.Geohash -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is ExternalContentId.Book -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is ExternalContentId.PodcastFeed -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is ExternalContentId.PodcastEpisode -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is ExternalContentId.PodcastPublisher -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is ExternalContentId.Movie -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is ExternalContentId.Paper -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: ExternalContentId, buf: ByteBuffer) {
        // Each branch writes the tag before the string, mirroring read's order, and the tag
        // numbers here must match those in read.
        when(value) {
            is ExternalContentId.Url -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ExternalContentId.Hashtag -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ExternalContentId.Geohash -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ExternalContentId.Book -> {
                buf.putInt(4)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ExternalContentId.PodcastFeed -> {
                buf.putInt(5)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ExternalContentId.PodcastEpisode -> {
                buf.putInt(6)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ExternalContentId.PodcastPublisher -> {
                buf.putInt(7)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ExternalContentId.Movie -> {
                buf.putInt(8)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ExternalContentId.Paper -> {
                buf.putInt(9)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }


}
