/*
 * Encodes an optional Metadata as a one-byte presence tag, followed only when present by the
 * payload from FfiConverterTypeMetadata. Read, write and allocationSize must agree on this layout.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeMetadata: FfiConverterRustBuffer<Metadata?> {
    override fun read(buf: ByteBuffer): Metadata? {
        // Any tag other than 0 counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMetadata.read(buf)
    }

    override fun allocationSize(value: Metadata?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeMetadata.allocationSize(value)
        }
    }

    override fun write(value: Metadata?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMetadata.write(value, buf)
        }
    }
}
