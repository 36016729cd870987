/*
 * Encodes a nullable SubscribeAutoCloseOptions as a presence byte followed by the options' own
 * bytes when set, and decodes that layout; allocationSize gives the byte count write will produce.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeSubscribeAutoCloseOptions: FfiConverterRustBuffer<SubscribeAutoCloseOptions?> {
    override fun read(buf: ByteBuffer): SubscribeAutoCloseOptions? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSubscribeAutoCloseOptions.read(buf)
    }

    /**
     * For null this is just the flag; otherwise it is the flag plus the inner converter's size, so
     * N inner bytes give N + 1.
     */
    override fun allocationSize(value: SubscribeAutoCloseOptions?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeSubscribeAutoCloseOptions.allocationSize(value)
        }
    }

    override fun write(value: SubscribeAutoCloseOptions?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeSubscribeAutoCloseOptions.write(value, buf)
        }
    }
}
