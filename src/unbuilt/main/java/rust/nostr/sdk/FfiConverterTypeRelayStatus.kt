/*
 * Encodes RelayStatus as a 4-byte Int of ordinal plus one; read reverses this and turns an
 * out-of-range value into a RuntimeException.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeRelayStatus : FfiConverterRustBuffer<RelayStatus> {
    override fun read(buf: ByteBuffer) =
        try {
            RelayStatus.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: RelayStatus) = 4UL

    override fun write(value: RelayStatus, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
