/*
 * Serializes lists of Contact into a RustBuffer and back, with the length first and then each
 * contact through FfiConverterTypeContact.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

object FfiConverterSequenceTypeContact : FfiConverterRustBuffer<List<Contact>> {
    override fun read(buf: ByteBuffer) = List(buf.getInt()) {
        FfiConverterTypeContact.read(buf)
    }

    override fun allocationSize(value: List<Contact>): ULong {
        // Matches the single putInt in write.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeContact.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Contact>, buf: ByteBuffer) {
        buf.putInt(value.size)
        // Each contact writes its own bytes in list order.
        value.forEach {
            FfiConverterTypeContact.write(it, buf)
        }
    }
}
