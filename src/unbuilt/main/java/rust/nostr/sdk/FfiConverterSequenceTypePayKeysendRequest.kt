/*
 * Reads and writes PayKeysendRequest lists as a 4-byte size prefix followed by the requests in
 * order, each through FfiConverterTypePayKeysendRequest.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypePayKeysendRequest: FfiConverterRustBuffer<List<PayKeysendRequest>> {
    override fun read(buf: ByteBuffer): List<PayKeysendRequest> {
        val len = buf.getInt()
        return List<PayKeysendRequest>(len) {
            FfiConverterTypePayKeysendRequest.read(buf)
        }
    }

    override fun allocationSize(value: List<PayKeysendRequest>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypePayKeysendRequest.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PayKeysendRequest>, buf: ByteBuffer) {
        // The count goes first because read uses it to know how many elements to consume.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypePayKeysendRequest.write(it, buf)
        }
    }
}
