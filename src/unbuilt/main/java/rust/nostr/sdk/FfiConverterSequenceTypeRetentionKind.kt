/*
 * Serializes List<RetentionKind> as an Int element count followed by each item, encoded through
 * FfiConverterTypeRetentionKind. write must emit the same layout that read consumes.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * @suppress
 * */
public object FfiConverterSequenceTypeRetentionKind: FfiConverterRustBuffer<List<RetentionKind>> {
    override fun read(buf: ByteBuffer): List<RetentionKind> {
        val len = buf.getInt()
        return List<RetentionKind>(len) {
            FfiConverterTypeRetentionKind.read(buf)
        }
    }

    override fun allocationSize(value: List<RetentionKind>): ULong {
        // Four bytes cover the count, so an empty list needs exactly 4 bytes and reads back as an
        // empty list.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeRetentionKind.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<RetentionKind>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeRetentionKind.write(it, buf)
        }
    }
}
