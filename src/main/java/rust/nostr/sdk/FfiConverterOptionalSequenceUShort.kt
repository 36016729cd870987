/*
 * Converts a nullable UShort list to and from a buffer: one tag byte, then the list's own encoding
 * only when the value is non-null.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

import kotlin.UShort

object FfiConverterOptionalSequenceUShort: FfiConverterRustBuffer<List<UShort>?> {
    override fun read(buf: ByteBuffer): List<UShort>? {
        // Only a zero tag yields null; any other byte value goes on to read a list.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceUShort.read(buf)
    }

    override fun allocationSize(value: List<UShort>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceUShort.allocationSize(value)
        }
    }

    override fun write(value: List<UShort>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceUShort.write(value, buf)
        }
    }
}
