/*
 * Moves lists of EventId across a RustBuffer, putting the item count first so read knows how many
 * to decode.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterSequenceTypeEventId : FfiConverterRustBuffer<List<EventId>> {
    override fun read(buf: ByteBuffer) = List(buf.getInt()) {
        FfiConverterTypeEventId.read(buf)
    }

    override fun allocationSize(value: List<EventId>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeEventId.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<EventId>, buf: ByteBuffer) {
        // The count must come before the items because read takes it before any element.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeEventId.write(it, buf)
        }
    }
}
