/*
 * Reads and writes a nullable RelayMetadata, prefixing a presence byte so the reader knows whether
 * an inner encoding follows. A null takes one byte and nothing else.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeRelayMetadata: FfiConverterRustBuffer<RelayMetadata?> {
    override fun read(buf: ByteBuffer): RelayMetadata? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeRelayMetadata.read(buf)
    }

    override fun allocationSize(value: RelayMetadata?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeRelayMetadata.allocationSize(value)
        }
    }

    override fun write(value: RelayMetadata?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag must go before the payload, since read checks it first.
            buf.put(1)
            FfiConverterTypeRelayMetadata.write(value, buf)
        }
    }
}
