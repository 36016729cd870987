/*
 * Maps each LiveEventMarker to a four-byte integer tag equal to its ordinal plus one, in both
 * directions.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeLiveEventMarker : FfiConverterRustBuffer<LiveEventMarker> {
    override fun read(buf: ByteBuffer) = try {
        // Tag 1 gives the first constant. Tag 0 gives index -1, which throws and is rethrown
        // below.
        LiveEventMarker.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: LiveEventMarker) = 4UL

    override fun write(value: LiveEventMarker, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
