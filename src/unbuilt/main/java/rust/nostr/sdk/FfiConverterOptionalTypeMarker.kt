/*
 * Encodes an optional Marker as a presence byte, 0 for null and 1 for present, followed by
 * FfiConverterTypeMarker's encoding only in the present case.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeMarker: FfiConverterRustBuffer<Marker?> {
    override fun read(buf: ByteBuffer): Marker? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMarker.read(buf)
    }

    override fun allocationSize(value: Marker?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // One extra byte is counted for the tag.
            return 1UL + FfiConverterTypeMarker.allocationSize(value)
        }
    }

    override fun write(value: Marker?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMarker.write(value, buf)
        }
    }
}
