package rust.nostr.sdk

import java.nio.ByteBuffer
import java.time.Duration

public object FfiConverterOptionalDuration : FfiConverterRustBuffer<Duration?> {
    override fun read(buf: ByteBuffer): Duration? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterDuration.read(buf)
    }

    override fun allocationSize(value: Duration?): ULong {
        // The size must match what write puts: null takes only the tag byte, so 1, otherwise 1
        // plus the inner size.
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterDuration.allocationSize(value)
        }
    }

    override fun write(
        value: Duration?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterDuration.write(value, buf)
        }
    }
}
