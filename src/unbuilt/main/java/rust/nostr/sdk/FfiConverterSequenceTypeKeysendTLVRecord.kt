/*
 * Encodes a list of KeysendTlvRecord as a 4-byte count then each record in order, and decodes that
 * layout; allocationSize gives the byte total that write will produce.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeKeysendTLVRecord: FfiConverterRustBuffer<List<KeysendTlvRecord>> {
    override fun read(buf: ByteBuffer): List<KeysendTlvRecord> {
        val len = buf.getInt()
        return List<KeysendTlvRecord>(len) {
            FfiConverterTypeKeysendTLVRecord.read(buf)
        }
    }

    override fun allocationSize(value: List<KeysendTlvRecord>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeKeysendTLVRecord.allocationSize(it) }.sum()
        // For example, two records of 10 and 6 bytes give 4 + 10 + 6 = 20.
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<KeysendTlvRecord>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeKeysendTLVRecord.write(it, buf)
        }
    }
}
