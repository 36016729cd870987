/*
 * Encodes and decodes lists of Event as a count prefix followed by each event's encoding.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterSequenceTypeEvent : FfiConverterRustBuffer<List<Event>> {
    override fun read(buf: ByteBuffer) = List(buf.getInt()) {
        FfiConverterTypeEvent.read(buf)
    }

    override fun allocationSize(value: List<Event>): ULong {
        val sizeForLength = 4UL
        // For events of 40 and 25 bytes this sums to 65, so the method returns 69.
        val sizeForItems = value.map { FfiConverterTypeEvent.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Event>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeEvent.write(it, buf)
        }
    }
}
