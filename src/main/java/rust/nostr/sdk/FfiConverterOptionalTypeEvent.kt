/*
 * Serializes a nullable Event with a leading 0 or 1 byte and reads that layout back, delegating
 * the payload to the Event converter.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterOptionalTypeEvent: FfiConverterRustBuffer<Event?> {
    override fun read(buf: ByteBuffer): Event? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeEvent.read(buf)
    }

    /**
     * Size is the tag byte plus the payload size, so null gives 1UL.
     */
    override fun allocationSize(value: Event?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeEvent.allocationSize(value)
        }
    }

    override fun write(value: Event?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeEvent.write(value, buf)
        }
    }
}
