/*
 * Serializes a LookupInvoiceResponse as twelve fields back to back, each handled by its own
 * converter: transactionType, four optional strings, paymentHash, amount, feesPaid, createdAt and
 * three optional trailing fields. read consumes them by position into the constructor,
 * allocationSize sums their sizes, and write emits them in the same order, so all three lists must
 * stay aligned.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeLookupInvoiceResponse : FfiConverterRustBuffer<LookupInvoiceResponse> {
    override fun read(buf: ByteBuffer): LookupInvoiceResponse {
        // Arguments are positional, so the constructor's parameter order must match the write
        // order below. A swap between neighbours of the same type, such as amount and feesPaid,
        // would decode without error but with the two values exchanged.
        return LookupInvoiceResponse(
            FfiConverterOptionalTypeTransactionType.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterTypeTimestamp.read(buf),
            FfiConverterOptionalTypeTimestamp.read(buf),
            FfiConverterOptionalTypeTimestamp.read(buf),
            FfiConverterOptionalTypeJsonValue.read(buf),
        )
    }

    /**
     * Each field's size is summed so the result covers what write emits, and adding a field means
     * updating this sum as well.
     */
    override fun allocationSize(value: LookupInvoiceResponse) = (
            FfiConverterOptionalTypeTransactionType.allocationSize(value.`transactionType`) +
            FfiConverterOptionalString.allocationSize(value.`invoice`) +
            FfiConverterOptionalString.allocationSize(value.`description`) +
            FfiConverterOptionalString.allocationSize(value.`descriptionHash`) +
            FfiConverterOptionalString.allocationSize(value.`preimage`) +
            FfiConverterString.allocationSize(value.`paymentHash`) +
            FfiConverterULong.allocationSize(value.`amount`) +
            FfiConverterULong.allocationSize(value.`feesPaid`) +
            FfiConverterTypeTimestamp.allocationSize(value.`createdAt`) +
            FfiConverterOptionalTypeTimestamp.allocationSize(value.`expiresAt`) +
            FfiConverterOptionalTypeTimestamp.allocationSize(value.`settledAt`) +
            FfiConverterOptionalTypeJsonValue.allocationSize(value.`metadata`)
    )

    override fun write(value: LookupInvoiceResponse, buf: ByteBuffer) {
        FfiConverterOptionalTypeTransactionType.write(value.`transactionType`, buf)
        FfiConverterOptionalString.write(value.`invoice`, buf)
        FfiConverterOptionalString.write(value.`description`, buf)
        FfiConverterOptionalString.write(value.`descriptionHash`, buf)
        FfiConverterOptionalString.write(value.`preimage`, buf)
        // paymentHash is the only required string, and the strings written before it may be
        // absent.
        FfiConverterString.write(value.`paymentHash`, buf)
        FfiConverterULong.write(value.`amount`, buf)
        FfiConverterULong.write(value.`feesPaid`, buf)
        FfiConverterTypeTimestamp.write(value.`createdAt`, buf)
        FfiConverterOptionalTypeTimestamp.write(value.`expiresAt`, buf)
        FfiConverterOptionalTypeTimestamp.write(value.`settledAt`, buf)
        FfiConverterOptionalTypeJsonValue.write(value.`metadata`, buf)
    }
}
