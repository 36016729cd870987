/*
 * Serializes SignerBackend into a RustBuffer as a 4-byte Int tag followed by the variant's fields.
 * The tags are Keys 1, BrowserExtension 2, NostrConnect 3 and Custom 4, and only Custom carries
 * data, its backend string.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeSignerBackend: FfiConverterRustBuffer<SignerBackend> {
    override fun read(buf: ByteBuffer): SignerBackend {
        // A tag outside 1 to 4 cannot be mapped to a variant, so read fails with RuntimeException
        // instead of guessing one.
        return when (buf.getInt()) {
            1 -> SignerBackend.Keys
            2 -> SignerBackend.BrowserExtension
            3 -> SignerBackend.NostrConnect
            4 -> SignerBackend.Custom(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * For example, Custom needs 4 bytes for the tag plus whatever FfiConverterString reports for
     * backend, while the three variants without fields need just the 4.
     */
    override fun allocationSize(value: SignerBackend) = when(value) {
        is SignerBackend.Keys -> 4UL
        is SignerBackend.BrowserExtension -> 4UL
        is SignerBackend.NostrConnect -> 4UL
        is SignerBackend.Custom -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.backend)
            )
        }
    }

    override fun write(value: SignerBackend, buf: ByteBuffer) {
        when(value) {
            is SignerBackend.Keys -> {
                buf.putInt(1)
                Unit
            }
            is SignerBackend.BrowserExtension -> {
                buf.putInt(2)
                Unit
            }
            is SignerBackend.NostrConnect -> {
                buf.putInt(3)
                Unit
            }
            is SignerBackend.Custom -> {
                // The tag must come before the string because read uses it to decide whether a
                // string follows.
                buf.putInt(4)
                FfiConverterString.write(value.backend, buf)
                Unit
            }
        }.let { /* makes the `when` an expression, so it must be exhaustive */ }
    }
}
