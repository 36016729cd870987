/*
 * Serializes HTTP request data as a URL string, an HTTP method and an optional payload, in that
 * order. The method uses the enum converter, which always takes 4 bytes, while the two strings
 * vary in size.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeHttpData : FfiConverterRustBuffer<HttpData> {
    override fun read(buf: ByteBuffer): HttpData {
        return HttpData(
            FfiConverterString.read(buf),
            FfiConverterTypeHttpMethod.read(buf),
            FfiConverterOptionalString.read(buf),
            )
    }

    override fun allocationSize(value: HttpData) = (
            FfiConverterString.allocationSize(value.url)
            + FfiConverterTypeHttpMethod.allocationSize(value.method)
            + FfiConverterOptionalString.allocationSize(value.payload)
    )

    override fun write(value: HttpData, buf: ByteBuffer) {
        FfiConverterString.write(value.url, buf)
        FfiConverterTypeHttpMethod.write(value.method, buf)
        FfiConverterOptionalString.write(value.payload, buf)
    }
}
