/*
 * Encodes a Person list as a count followed by each person via FfiConverterTypePerson, and decodes
 * it back the same way.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypePerson: FfiConverterRustBuffer<List<Person>> {
    override fun read(buf: ByteBuffer): List<Person> {
        val len = buf.getInt()
        return List<Person>(len) {
            FfiConverterTypePerson.read(buf)
        }
    }

    override fun allocationSize(value: List<Person>): ULong {
        // These 4 bytes match the Int that putInt writes and getInt reads for the count.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypePerson.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Person>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypePerson.write(it, buf)
        }
    }
}
