/*
 * Encodes a GetBalanceResponse as only its balance, an unsigned 64-bit value, so reading, sizing
 * and writing all go through the ULong converter.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

internal object FfiConverterTypeGetBalanceResponse : FfiConverterRustBuffer<GetBalanceResponse> {
    override fun read(buf: ByteBuffer) =
        GetBalanceResponse(
            balance = FfiConverterULong.read(buf),
        )

    override fun allocationSize(value: GetBalanceResponse) = (FfiConverterULong.allocationSize(value.balance))

    override fun write(
        value: GetBalanceResponse,
        buf: ByteBuffer,
    ) {
        FfiConverterULong.write(value.balance, buf)
    }
}
