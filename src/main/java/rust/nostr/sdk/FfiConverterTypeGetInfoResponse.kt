/*
 * Serializes a GetInfoResponse into a ByteBuffer and reads it back, passing each of its eight
 * fields to a matching converter in one fixed order. Six fields are optional: five strings plus
 * blockHeight, an unsigned 32-bit number. methods and notifications are required string lists. No
 * field is tagged in the bytes, so read, allocationSize and write must list the fields
 * identically.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

internal object FfiConverterTypeGetInfoResponse : FfiConverterRustBuffer<GetInfoResponse> {
    override fun read(buf: ByteBuffer) =
        GetInfoResponse(
            alias = FfiConverterOptionalString.read(buf),
            color = FfiConverterOptionalString.read(buf),
            pubkey = FfiConverterOptionalString.read(buf),
            network = FfiConverterOptionalString.read(buf),
            blockHeight = FfiConverterOptionalUInt.read(buf),
            blockHash = FfiConverterOptionalString.read(buf),
            methods = FfiConverterSequenceString.read(buf),
            notifications = FfiConverterSequenceString.read(buf),
        )

    override fun allocationSize(value: GetInfoResponse) =
        (
            FfiConverterOptionalString.allocationSize(value.alias) +
                FfiConverterOptionalString.allocationSize(value.color) +
                FfiConverterOptionalString.allocationSize(value.pubkey) +
                FfiConverterOptionalString.allocationSize(value.network) +
                FfiConverterOptionalUInt.allocationSize(value.blockHeight) +
                FfiConverterOptionalString.allocationSize(value.blockHash) +
                FfiConverterSequenceString.allocationSize(value.methods) +
                FfiConverterSequenceString.allocationSize(value.notifications)
        )

    override fun write(
        value: GetInfoResponse,
        buf: ByteBuffer,
    ) {
        // The five optional strings all use the same converter. Reordering these lines would not
        // fail, but it would swap values such as alias and color when the bytes are read back.
        FfiConverterOptionalString.write(value.alias, buf)
        FfiConverterOptionalString.write(value.color, buf)
        FfiConverterOptionalString.write(value.pubkey, buf)
        FfiConverterOptionalString.write(value.network, buf)
        FfiConverterOptionalUInt.write(value.blockHeight, buf)
        FfiConverterOptionalString.write(value.blockHash, buf)
        FfiConverterSequenceString.write(value.methods, buf)
        FfiConverterSequenceString.write(value.notifications, buf)
    }
}
