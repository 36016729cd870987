/*
 * Serializes a nullable NostrSigner as a tag byte, 0 for null and 1 for a value, with the value's
 * own encoding appended after the 1.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeNostrSigner: FfiConverterRustBuffer<NostrSigner?> {
    override fun read(buf: ByteBuffer): NostrSigner? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeNostrSigner.read(buf)
    }

    override fun allocationSize(value: NostrSigner?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The size is one tag byte plus the inner size, so an inner size of n gives 1 + n
            // bytes, while null needs just the single byte.
            return 1UL + FfiConverterTypeNostrSigner.allocationSize(value)
        }
    }

    override fun write(value: NostrSigner?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeNostrSigner.write(value, buf)
        }
    }
}
