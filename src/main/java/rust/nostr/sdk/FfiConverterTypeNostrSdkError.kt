/*
 * Encodes NostrSdkException in a buffer as a 4-byte variant number followed by that variant's
 * fields; Generic is number 1 and carries one string, err.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeNostrSdkError : FfiConverterRustBuffer<NostrSdkException> {
    override fun read(buf: ByteBuffer): NostrSdkException {
        // Any number other than 1, including 0, throws a RuntimeException, and nothing past the
        // 4-byte number is read.
        return when (buf.getInt()) {
            1 -> NostrSdkException.Generic(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Generic with an err of size s takes 4 + s bytes. A new variant needs a branch here, in read
     * and in write, with the same number in each.
     */
    override fun allocationSize(value: NostrSdkException): ULong {
        return when (value) {
            is NostrSdkException.Generic -> 4UL + FfiConverterString.allocationSize(value.`err`)
        }
    }

    override fun write(value: NostrSdkException, buf: ByteBuffer) {
        when (value) {
            is NostrSdkException.Generic -> {
                buf.putInt(1)
                FfiConverterString.write(value.`err`, buf)
                Unit
            }
        }
    }
}
