/*
 * Encodes a PayKeysendResponse by its preimage string only, so its byte layout is exactly that of
 * FfiConverterString, and any added field needs matching changes in all three methods.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypePayKeysendResponse: FfiConverterRustBuffer<PayKeysendResponse> {
    override fun read(buf: ByteBuffer): PayKeysendResponse {
        return PayKeysendResponse(
            preimage = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PayKeysendResponse) = (
            FfiConverterString.allocationSize(value.`preimage`)
    )

    override fun write(value: PayKeysendResponse, buf: ByteBuffer) {
            FfiConverterString.write(value.`preimage`, buf)
    }
}
