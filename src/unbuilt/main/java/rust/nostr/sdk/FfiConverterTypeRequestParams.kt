/*
 * Converts RequestParams values to and from a byte buffer as a 4-byte integer tag (1–9) followed
 * by the variant's payload. The seven request-carrying variants delegate their payload to the
 * matching request converter. GetBalance and GetInfo are tag-only. read, write and allocationSize
 * share one tag numbering and one payload order, so adding or reordering a variant means changing
 * all three together. allocationSize must match the bytes write produces so a buffer sized from it
 * is filled exactly.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeRequestParams: FfiConverterRustBuffer<RequestParams> {
    override fun read(buf: ByteBuffer): RequestParams {
        // The tag comes first and picks the variant, and the nested converter then reads its
        // payload from the position just past the tag. Any tag outside 1–9 throws a
        // RuntimeException, which also guards against a buffer written with a different numbering.
        return when(buf.getInt()) {
            1 -> RequestParams.PayInvoice(
                FfiConverterTypePayInvoiceRequest.read(buf)
                )
            2 -> RequestParams.MultiPayInvoice(
                FfiConverterTypeMultiPayInvoiceRequest.read(buf)
                )
            3 -> RequestParams.PayKeysend(
                FfiConverterTypePayKeysendRequest.read(buf)
                )
            4 -> RequestParams.MultiPayKeysend(
                FfiConverterTypeMultiPayKeysendRequest.read(buf)
                )
            5 -> RequestParams.MakeInvoice(
                FfiConverterTypeMakeInvoiceRequest.read(buf)
                )
            6 -> RequestParams.LookupInvoice(
                FfiConverterTypeLookupInvoiceRequest.read(buf)
                )
            7 -> RequestParams.ListTransactions(
                FfiConverterTypeListTransactionsRequest.read(buf)
                )
            // Tags 8 and 9 have no payload, so nothing more is read from the buffer for them.
            8 -> RequestParams.GetBalance
            9 -> RequestParams.GetInfo
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each size is 4 bytes for the tag plus the nested converter's size for the payload. For
     * example, PayInvoice is 4 plus the size FfiConverterTypePayInvoiceRequest reports for its
     * request.
     */
    override fun allocationSize(value: RequestParams) = when(value) {
        is RequestParams.PayInvoice -> {
            (
                4UL
                + FfiConverterTypePayInvoiceRequest.allocationSize(value.payInvoice)
            )
        }
        is RequestParams.MultiPayInvoice -> {
            (
                4UL
                + FfiConverterTypeMultiPayInvoiceRequest.allocationSize(value.multiPayInvoice)
            )
        }
        is RequestParams.PayKeysend -> {
            (
                4UL
                + FfiConverterTypePayKeysendRequest.allocationSize(value.payKeysend)
            )
        }
        is RequestParams.MultiPayKeysend -> {
            (
                4UL
                + FfiConverterTypeMultiPayKeysendRequest.allocationSize(value.multiPayKeysend)
            )
        }
        is RequestParams.MakeInvoice -> {
            (
                4UL
                + FfiConverterTypeMakeInvoiceRequest.allocationSize(value.makeInvoice)
            )
        }
        is RequestParams.LookupInvoice -> {
            (
                4UL
                + FfiConverterTypeLookupInvoiceRequest.allocationSize(value.lookupInvoice)
            )
        }
        is RequestParams.ListTransactions -> {
            (
                4UL
                + FfiConverterTypeListTransactionsRequest.allocationSize(value.listTransactions)
            )
        }
        is RequestParams.GetBalance -> {
            // GetBalance writes only its tag 8, so its size is exactly 4 bytes.
            4UL
        }
        is RequestParams.GetInfo -> {
            4UL
        }
    }

    override fun write(value: RequestParams, buf: ByteBuffer) {
        // Each branch writes its tag before delegating the payload, so write emits exactly the
        // bytes read consumes for that tag. For example, a GetInfo value becomes a single int 9
        // and no further bytes.
        when(value) {
            is RequestParams.PayInvoice -> {
                buf.putInt(1)
                FfiConverterTypePayInvoiceRequest.write(value.payInvoice, buf)
                Unit
            }
            is RequestParams.MultiPayInvoice -> {
                buf.putInt(2)
                FfiConverterTypeMultiPayInvoiceRequest.write(value.multiPayInvoice, buf)
                Unit
            }
            is RequestParams.PayKeysend -> {
                buf.putInt(3)
                FfiConverterTypePayKeysendRequest.write(value.payKeysend, buf)
                Unit
            }
            is RequestParams.MultiPayKeysend -> {
                buf.putInt(4)
                FfiConverterTypeMultiPayKeysendRequest.write(value.multiPayKeysend, buf)
                Unit
            }
            is RequestParams.MakeInvoice -> {
                buf.putInt(5)
                FfiConverterTypeMakeInvoiceRequest.write(value.makeInvoice, buf)
                Unit
            }
            is RequestParams.LookupInvoice -> {
                buf.putInt(6)
                FfiConverterTypeLookupInvoiceRequest.write(value.lookupInvoice, buf)
                Unit
            }
            is RequestParams.ListTransactions -> {
                buf.putInt(7)
                FfiConverterTypeListTransactionsRequest.write(value.listTransactions, buf)
                Unit
            }
            is RequestParams.GetBalance -> {
                buf.putInt(8)
                Unit
            }
            is RequestParams.GetInfo -> {
                buf.putInt(9)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
