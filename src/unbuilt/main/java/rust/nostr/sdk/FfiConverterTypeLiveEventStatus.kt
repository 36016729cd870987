/*
 * Serializes LiveEventStatus as a four-byte tag from 1 to 4, and for Custom the tag is followed by
 * its string. read, allocationSize and write must agree on these tags and on that layout.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeLiveEventStatus : FfiConverterRustBuffer<LiveEventStatus>{
    override fun read(buf: ByteBuffer): LiveEventStatus {
        // Tags are fixed numbers here rather than ordinals, so reordering the variants does not
        // change the encoding.
        return when(buf.getInt()) {
            1 -> LiveEventStatus.Planned
            2 -> LiveEventStatus.Live
            3 -> LiveEventStatus.Ended
            // Custom's string is read straight after its tag, so the buffer position must sit at
            // that payload.
            4 -> LiveEventStatus.Custom(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: LiveEventStatus): ULong {
        return when(value) {
            is LiveEventStatus.Planned -> 4UL
            is LiveEventStatus.Live -> 4UL
            is LiveEventStatus.Ended -> 4UL
            is LiveEventStatus.Custom -> {
                // The four tag bytes plus whatever FfiConverterString reserves for the custom
                // text.
                return 4UL + FfiConverterString.allocationSize(value.custom)
            }
        }
    }

    override fun write(value: LiveEventStatus, buf: ByteBuffer) {
        when(value) {
            is LiveEventStatus.Planned -> {
                buf.putInt(1)
                Unit
            }
            is LiveEventStatus.Live -> {
                buf.putInt(2)
                Unit
            }
            is LiveEventStatus.Ended -> {
                buf.putInt(3)
                Unit
            }
            is LiveEventStatus.Custom -> {
                buf.putInt(4)
                FfiConverterString.write(value.custom, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
