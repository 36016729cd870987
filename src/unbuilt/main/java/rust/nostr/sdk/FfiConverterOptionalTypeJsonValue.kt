/*
 * Serializes a nullable JsonValue as a tag byte, 0 for null and 1 for present, followed by the
 * JsonValue encoding when present, and parses it back.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterOptionalTypeJsonValue: FfiConverterRustBuffer<JsonValue?> {
    override fun read(buf: ByteBuffer): JsonValue? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeJsonValue.read(buf)
    }

    /**
     * Sizes match write: 1UL for null, else 1UL plus the inner size.
     */
    override fun allocationSize(value: JsonValue?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeJsonValue.allocationSize(value)
        }
    }

    override fun write(value: JsonValue?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeJsonValue.write(value, buf)
        }
    }
}
