package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * Serialises ConnectionMode as a 4-byte ordinal that counts from 1.
 */
public object FfiConverterTypeConnectionMode: FfiConverterRustBuffer<ConnectionMode> {
    override fun read(buf: ByteBuffer) = try {
        // Wire value 1 maps to the first constant; 0, a negative value, or anything past the last
        // constant throws RuntimeException.
        ConnectionMode.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ConnectionMode) = 4UL

    override fun write(value: ConnectionMode, buf: ByteBuffer) {
        // Adds 1 to the ordinal so that the first constant is written as 1.
        buf.putInt(value.ordinal + 1)
    }
}
