/*
 * Moves a PayKeysendRequest through a byte buffer as five fields in a fixed order: id, amount,
 * pubkey, preimage, then the TLV record list. The buffer holds no field names, so read, write and
 * allocationSize must list the fields identically.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypePayKeysendRequest: FfiConverterRustBuffer<PayKeysendRequest> {
    override fun read(buf: ByteBuffer): PayKeysendRequest {
        return PayKeysendRequest(
            id = FfiConverterOptionalString.read(buf),
            amount = FfiConverterULong.read(buf),
            pubkey = FfiConverterString.read(buf),
            preimage = FfiConverterOptionalString.read(buf),
            tlvRecords = FfiConverterSequenceTypeKeysendTLVRecord.read(buf),
        )
    }

    /**
     * The size is the sum of each field's encoded size, so the optional and sequence fields add
     * whatever their own converters report for absent or empty values.
     */
    override fun allocationSize(value: PayKeysendRequest) = (
            FfiConverterOptionalString.allocationSize(value.`id`) +
            FfiConverterULong.allocationSize(value.`amount`) +
            FfiConverterString.allocationSize(value.`pubkey`) +
            FfiConverterOptionalString.allocationSize(value.`preimage`) +
            FfiConverterSequenceTypeKeysendTLVRecord.allocationSize(value.`tlvRecords`)
    )

    override fun write(value: PayKeysendRequest, buf: ByteBuffer) {
            FfiConverterOptionalString.write(value.`id`, buf)
            FfiConverterULong.write(value.`amount`, buf)
            FfiConverterString.write(value.`pubkey`, buf)
            FfiConverterOptionalString.write(value.`preimage`, buf)
            FfiConverterSequenceTypeKeysendTLVRecord.write(value.`tlvRecords`, buf)
    }
}
