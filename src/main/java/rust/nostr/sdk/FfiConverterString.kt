/*
 * Converts strings both as a whole buffer and as a field embedded in one. lift and lower work with
 * the entire buffer, while read and write work at the current position of a shared buffer.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * A top-level string crosses as the buffer's raw UTF-8; inside a buffer it is an i32 length and
 * the UTF-8 bytes.
 */
public object FfiConverterString : FfiConverter<String, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue): String {
        try {
            // Uses len, the bytes actually in use, rather than the buffer's capacity.
            val byteArr = ByteArray(value.len.toInt())
            value.asByteBuffer()?.get(byteArr)
            return byteArr.toString(Charsets.UTF_8)
        } finally {
            // Frees the buffer even if decoding throws, so the caller must not free it again.
            RustBuffer.free(value)
        }
    }

    override fun read(buf: ByteBuffer): String {
        val len = buf.getInt()
        val byteArr = ByteArray(len)
        buf.get(byteArr)
        return byteArr.toString(Charsets.UTF_8)
    }

    override fun lower(value: String): RustBuffer.ByValue {
        val byteArr = value.toByteArray(Charsets.UTF_8)
        // Sized to exactly the UTF-8 bytes, with no length prefix.
        val rbuf = RustBuffer.alloc(byteArr.size.toULong())
        rbuf.asByteBuffer()!!.put(byteArr)
        return rbuf
    }

    /**
     * Example: "héllo" is 6 UTF-8 bytes, so it needs 4 + 6 = 10 bytes.
     */
    override fun allocationSize(value: String): ULong = 4UL + value.toByteArray(Charsets.UTF_8).size.toULong()

    override fun write(value: String, buf: ByteBuffer) {
        val byteArr = value.toByteArray(Charsets.UTF_8)
        // The prefix is the byte count, not the character count.
        buf.putInt(byteArr.size)
        buf.put(byteArr)
    }
}
