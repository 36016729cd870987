/*
 * Maps each LogLevel to a four-byte integer tag equal to its ordinal plus one, in both directions.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeLogLevel : FfiConverterRustBuffer<LogLevel> {
    override fun read(buf: ByteBuffer) = try {
        // An unknown tag surfaces as an index error, which is rethrown below.
        LogLevel.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: LogLevel) = 4UL

    override fun write(value: LogLevel, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
