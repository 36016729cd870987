/*
 * Encodes ErrorCode as a 4-byte int equal to its ordinal plus one and decodes it back.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeErrorCode: FfiConverterRustBuffer<ErrorCode> {
    /**
     * A stored 0 gives index -1, which throws and is rethrown as a RuntimeException.
     */
    override fun read(buf: ByteBuffer) = try {
        ErrorCode.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ErrorCode) = 4UL

    override fun write(value: ErrorCode, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
