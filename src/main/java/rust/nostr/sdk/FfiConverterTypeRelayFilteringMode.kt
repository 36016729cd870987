/*
 * Maps RelayFilteringMode to a 4-byte integer and back, using the enum's ordinal shifted up by
 * one.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeRelayFilteringMode : FfiConverterRustBuffer<RelayFilteringMode> {
    override fun read(buf: ByteBuffer) = try {
        // Wire values are 1-based ordinals: 1 is WHITELIST, 2 is BLACKLIST.
        RelayFilteringMode.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        // A wire value of 0 gives index -1 and ends up here, as does any value past the last
        // constant. The original index error is kept as the cause.
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: RelayFilteringMode) = 4UL

    override fun write(value: RelayFilteringMode, buf: ByteBuffer) {
        // Adding one here mirrors the subtraction in read, so ordinal 0 goes out as 1.
        buf.putInt(value.ordinal + 1)
    }
}
