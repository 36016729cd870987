/*
 * Moves an optional TagClientAddress across a byte buffer using a leading flag byte, 0 meaning
 * null, with the TagClientAddress encoding after it only when the flag is not 0.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTagClientAddress: FfiConverterRustBuffer<TagClientAddress?> {
    override fun read(buf: ByteBuffer): TagClientAddress? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTagClientAddress.read(buf)
    }

    override fun allocationSize(value: TagClientAddress?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTagClientAddress.allocationSize(value)
        }
    }

    override fun write(value: TagClientAddress?, buf: ByteBuffer) {
        if (value == null) {
            // Null writes nothing beyond this single byte.
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTagClientAddress.write(value, buf)
        }
    }
}
