/*
 * Carries a nullable RelayOptions through the buffer format by writing a 0 or 1 tag byte ahead of
 * the inner encoding. On reading, that tag comes back first and decides whether to return null.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeRelayOptions: FfiConverterRustBuffer<RelayOptions?> {
    override fun read(buf: ByteBuffer): RelayOptions? {
        // Only a tag of 0 yields null, and the remaining bytes are left unread.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeRelayOptions.read(buf)
    }

    override fun allocationSize(value: RelayOptions?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeRelayOptions.allocationSize(value)
        }
    }

    override fun write(value: RelayOptions?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeRelayOptions.write(value, buf)
        }
    }
}
