/*
 * Encodes each HTTP method as a 4-byte Int equal to its ordinal plus one, so the first constant is
 * written as 1.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeHttpMethod : FfiConverterRustBuffer<HttpMethod> {
    override fun read(buf: ByteBuffer) = try {
        // Subtracting 1 undoes that offset. A tag of 0, or one above the constant count, indexes
        // outside the array and is rethrown as a RuntimeException.
        HttpMethod.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: HttpMethod) = 4UL

    override fun write(value: HttpMethod, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
