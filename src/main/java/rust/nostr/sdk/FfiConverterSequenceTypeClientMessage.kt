/*
 * Converts a list of ClientMessage values to and from a RustBuffer as a 4-byte element count,
 * followed by each message's own encoding in list order.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterSequenceTypeClientMessage : FfiConverterRustBuffer<List<ClientMessage>> {
    override fun read(buf: ByteBuffer) = List(buf.getInt()) {
        FfiConverterTypeClientMessage.read(buf)
    }

    override fun allocationSize(value: List<ClientMessage>): ULong {
        // An empty list needs only these 4 bytes.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeClientMessage.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ClientMessage>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeClientMessage.write(it, buf)
        }
    }
}
