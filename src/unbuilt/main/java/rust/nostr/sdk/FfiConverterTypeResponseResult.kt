package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * Every variant is written as a 4-byte Int tag followed by that variant's payload. Tags run from 1
 * to 9 and must stay the same in read and write, or values will decode as the wrong variant.
 */
public object FfiConverterTypeResponseResult : FfiConverterRustBuffer<ResponseResult> {
    override fun read(buf: ByteBuffer): ResponseResult {
        // The tag is read first and picks the payload converter. Any tag outside 1..9 throws, so a
        // buffer written with a different variant numbering fails here instead of being misread.
        return when(buf.getInt()) {
            1 -> ResponseResult.PayInvoice(
                FfiConverterTypePayInvoiceResponse.read(buf),
                )
            // This payload has the same layout as PayInvoice, so tag 2 is the only thing that
            // tells the two variants apart. MultiPayKeysend (tag 4) relates to PayKeysend (tag 3)
            // the same way.
            2 -> ResponseResult.MultiPayInvoice(
                FfiConverterTypePayInvoiceResponse.read(buf),
                )
            3 -> ResponseResult.PayKeysend(
                FfiConverterTypePayKeysendResponse.read(buf),
                )
            4 -> ResponseResult.MultiPayKeysend(
                FfiConverterTypePayKeysendResponse.read(buf),
                )
            5 -> ResponseResult.MakeInvoice(
                FfiConverterTypeMakeInvoiceResponse.read(buf),
                )
            6 -> ResponseResult.LookupInvoice(
                FfiConverterTypeLookupInvoiceResponse.read(buf),
                )
            // The payload is a sequence of LookupInvoiceResponse. Its length and encoding are
            // handled by the sequence converter.
            7 -> ResponseResult.ListTransactions(
                FfiConverterSequenceTypeLookupInvoiceResponse.read(buf),
                )
            8 -> ResponseResult.GetBalance(
                FfiConverterTypeGetBalanceResponse.read(buf),
                )
            9 -> ResponseResult.GetInfo(
                FfiConverterTypeGetInfoResponse.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun allocationSize(value: ResponseResult): ULong {
        // The result must equal exactly the bytes write puts for the same value. For example,
        // GetBalance needs 4 bytes for the tag plus whatever the GetBalanceResponse converter
        // reports.
        return when(value) {
            is ResponseResult.PayInvoice -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypePayInvoiceResponse.allocationSize(value.payInvoice)
                )
            }
            is ResponseResult.MultiPayInvoice -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypePayInvoiceResponse.allocationSize(value.payInvoice)
                )
            }
            is ResponseResult.PayKeysend -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypePayKeysendResponse.allocationSize(value.payKeysend)
                )
            }
            is ResponseResult.MultiPayKeysend -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypePayKeysendResponse.allocationSize(value.payKeysend)
                )
            }
            is ResponseResult.MakeInvoice -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeMakeInvoiceResponse.allocationSize(value.makeInvoice)
                )
            }
            is ResponseResult.LookupInvoice -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeLookupInvoiceResponse.allocationSize(value.lookupInvoice)
                )
            }
            is ResponseResult.ListTransactions -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterSequenceTypeLookupInvoiceResponse.allocationSize(value.listTransactions)
                )
            }
            is ResponseResult.GetBalance -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeGetBalanceResponse.allocationSize(value.getBalance)
                )
            }
            is ResponseResult.GetInfo -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeGetInfoResponse.allocationSize(value.getInfo)
                )
            }
        }
    }

    /**
     * Writes the tag, then the payload, in the same order read expects.
     */
    override fun write(value: ResponseResult, buf: ByteBuffer) {
        when(value) {
            is ResponseResult.PayInvoice -> {
                buf.putInt(1)
                FfiConverterTypePayInvoiceResponse.write(value.payInvoice, buf)
                Unit
            }
            is ResponseResult.MultiPayInvoice -> {
                buf.putInt(2)
                FfiConverterTypePayInvoiceResponse.write(value.payInvoice, buf)
                Unit
            }
            is ResponseResult.PayKeysend -> {
                buf.putInt(3)
                FfiConverterTypePayKeysendResponse.write(value.payKeysend, buf)
                Unit
            }
            is ResponseResult.MultiPayKeysend -> {
                buf.putInt(4)
                FfiConverterTypePayKeysendResponse.write(value.payKeysend, buf)
                Unit
            }
            is ResponseResult.MakeInvoice -> {
                buf.putInt(5)
                FfiConverterTypeMakeInvoiceResponse.write(value.makeInvoice, buf)
                Unit
            }
            is ResponseResult.LookupInvoice -> {
                buf.putInt(6)
                FfiConverterTypeLookupInvoiceResponse.write(value.lookupInvoice, buf)
                Unit
            }
            is ResponseResult.ListTransactions -> {
                buf.putInt(7)
                FfiConverterSequenceTypeLookupInvoiceResponse.write(value.listTransactions, buf)
                Unit
            }
            is ResponseResult.GetBalance -> {
                buf.putInt(8)
                FfiConverterTypeGetBalanceResponse.write(value.getBalance, buf)
                Unit
            }
            is ResponseResult.GetInfo -> {
                buf.putInt(9)
                FfiConverterTypeGetInfoResponse.write(value.getInfo, buf)
                Unit
            }
        }
    }
}
