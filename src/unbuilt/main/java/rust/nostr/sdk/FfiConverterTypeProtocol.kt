/*
 * Encodes each Protocol variant as a 4-byte tag from 1 to 5, and the Custom variant is followed by
 * its string.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeProtocol : FfiConverterRustBuffer<Protocol>{
    override fun read(buf: ByteBuffer): Protocol {
        // A tag outside 1 to 5, such as 0 or a value read from a misaligned buffer, makes read
        // throw instead of choosing a variant.
        return when(buf.getInt()) {
            1 -> Protocol.ActivityPub
            2 -> Protocol.AtProto
            3 -> Protocol.Rss
            4 -> Protocol.Web
            5 -> Protocol.Custom(
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each variant costs 4 bytes for its tag, and Custom also adds its string's encoded size.
     */
    override fun allocationSize(value: Protocol) = when(value) {
        is Protocol.ActivityPub -> 4UL
        is Protocol.AtProto -> 4UL
        is Protocol.Rss -> 4UL
        is Protocol.Web -> 4UL
        is Protocol.Custom -> 4UL +
            FfiConverterString.allocationSize(value.custom)
    }

    override fun write(value: Protocol, buf: ByteBuffer) {
        when(value) {
            is Protocol.ActivityPub -> buf.putInt(1)
            is Protocol.AtProto -> buf.putInt(2)
            is Protocol.Rss -> buf.putInt(3)
            is Protocol.Web -> buf.putInt(4)
            is Protocol.Custom -> {
                // The tag must come before the string, because read decides on the variant before
                // it reads the payload.
                buf.putInt(5)
                FfiConverterString.write(value.custom, buf)
            }
        }
    }
}
