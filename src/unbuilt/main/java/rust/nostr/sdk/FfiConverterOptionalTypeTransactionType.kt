/*
 * Wraps the TransactionType converter to allow null, marking each value with a leading byte so
 * read knows whether to return null or decode a TransactionType.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTransactionType: FfiConverterRustBuffer<TransactionType?> {
    override fun read(buf: ByteBuffer): TransactionType? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTransactionType.read(buf)
    }

    /**
     * This must equal the bytes write puts: 1 for null, and 1 plus the inner size otherwise.
     */
    override fun allocationSize(value: TransactionType?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTransactionType.allocationSize(value)
        }
    }

    override fun write(value: TransactionType?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTransactionType.write(value, buf)
        }
    }
}
