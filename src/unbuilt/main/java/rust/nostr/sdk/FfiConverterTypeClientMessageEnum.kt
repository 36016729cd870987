/*
 * Encodes each ClientMessageEnum variant as a 4-byte tag from 1 to 9 followed by its fields, each
 * passed through its own converter. Write emits the tag and then the fields, and read switches on
 * the tag to rebuild the matching variant from the following bytes. AllocationSize must add up
 * exactly the bytes write produces for the same value. All three members have to agree on the tag
 * number and field order of every variant, or a round trip would decode the wrong variant or
 * misplace fields.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeClientMessageEnum : FfiConverterRustBuffer<ClientMessageEnum>{
    /**
     * getInt consumes the 4-byte tag before any field is read; for example tag 5 then reads a
     * single string into Close, and any tag outside 1 to 9 throws RuntimeException with the buffer
     * already advanced by those 4 bytes.
     */
    override fun read(buf: ByteBuffer): ClientMessageEnum = when(buf.getInt()) {
        1 -> ClientMessageEnum.EventMsg(
            FfiConverterTypeEvent.read(buf),
            )
        // Req and Count share the same layout (a string, then one filter) and differ only by tag 2
        // versus 4, so the tag alone decides which is built.
        2 -> ClientMessageEnum.Req(
            FfiConverterString.read(buf),
            FfiConverterTypeFilter.read(buf),
            )
        // Unlike Req, this variant reads a sequence of filters after the subscription id instead
        // of a single filter.
        3 -> ClientMessageEnum.ReqMultiFilter(
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeFilter.read(buf),
            )
        4 -> ClientMessageEnum.Count(
            FfiConverterString.read(buf),
            FfiConverterTypeFilter.read(buf),
            )
        5 -> ClientMessageEnum.Close(
            FfiConverterString.read(buf),
            )
        6 -> ClientMessageEnum.Auth(
            FfiConverterTypeEvent.read(buf),
            )
        // NegOpen has the longest layout: subscription id, filter, an optional byte for id size,
        // then the initial message string, in exactly that order.
        7 -> ClientMessageEnum.NegOpen(
            FfiConverterString.read(buf),
            FfiConverterTypeFilter.read(buf),
            FfiConverterOptionalUByte.read(buf),
            FfiConverterString.read(buf),
            )
        // The two strings are told apart only by position: the first becomes subscriptionId and
        // the second message, matching write.
        8 -> ClientMessageEnum.NegMsg(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            )
        9 -> ClientMessageEnum.NegClose(
            FfiConverterString.read(buf),
            )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Each branch is 4 bytes for the tag plus its fields' own sizes; for instance, if
     * FfiConverterString reported 10 bytes for a subscription id, a Close would total 14.
     */
    override fun allocationSize(value: ClientMessageEnum) = when(value) {
        is ClientMessageEnum.EventMsg -> (
            4UL +
            FfiConverterTypeEvent.allocationSize(value.`event`)
        )
        is ClientMessageEnum.Req -> (
            4UL +
            FfiConverterString.allocationSize(value.`subscriptionId`) +
            FfiConverterTypeFilter.allocationSize(value.`filter`)
        )
        is ClientMessageEnum.ReqMultiFilter -> (
            4UL +
            FfiConverterString.allocationSize(value.`subscriptionId`) +
            FfiConverterSequenceTypeFilter.allocationSize(value.`filters`)
        )
        is ClientMessageEnum.Count -> (
            4UL +
            FfiConverterString.allocationSize(value.`subscriptionId`) +
            FfiConverterTypeFilter.allocationSize(value.`filter`)
        )
        is ClientMessageEnum.Close -> (
            4UL +
            FfiConverterString.allocationSize(value.`subscriptionId`)
        )
        is ClientMessageEnum.Auth -> (
            4UL +
            FfiConverterTypeEvent.allocationSize(value.`event`)
        )
        is ClientMessageEnum.NegOpen -> (
            4UL +
            FfiConverterString.allocationSize(value.`subscriptionId`) +
            FfiConverterTypeFilter.allocationSize(value.`filter`) +
            FfiConverterOptionalUByte.allocationSize(value.`idSize`) +
            FfiConverterString.allocationSize(value.`initialMessage`)
        )
        is ClientMessageEnum.NegMsg -> (
            4UL +
            FfiConverterString.allocationSize(value.`subscriptionId`) +
            FfiConverterString.allocationSize(value.`message`)
        )
        is ClientMessageEnum.NegClose -> (
            4UL +
            FfiConverterString.allocationSize(value.`subscriptionId`)
        )
    }

    /**
     * Each branch writes the tag that read maps back to the same variant, then the fields in
     * read's order, and the trailing let turns the when into an expression so the compiler rejects
     * it if a variant is left out.
     */
    override fun write(value: ClientMessageEnum, buf: ByteBuffer) {
        when(value) {
            is ClientMessageEnum.EventMsg -> {
                buf.putInt(1)
                FfiConverterTypeEvent.write(value.`event`, buf)
                Unit
            }
            is ClientMessageEnum.Req -> {
                buf.putInt(2)
                FfiConverterString.write(value.`subscriptionId`, buf)
                FfiConverterTypeFilter.write(value.`filter`, buf)
                Unit
            }
            is ClientMessageEnum.ReqMultiFilter -> {
                buf.putInt(3)
                FfiConverterString.write(value.`subscriptionId`, buf)
                FfiConverterSequenceTypeFilter.write(value.`filters`, buf)
                Unit
            }
            is ClientMessageEnum.Count -> {
                buf.putInt(4)
                FfiConverterString.write(value.`subscriptionId`, buf)
                FfiConverterTypeFilter.write(value.`filter`, buf)
                Unit
            }
            is ClientMessageEnum.Close -> {
                buf.putInt(5)
                FfiConverterString.write(value.`subscriptionId`, buf)
                Unit
            }
            is ClientMessageEnum.Auth -> {
                buf.putInt(6)
                FfiConverterTypeEvent.write(value.`event`, buf)
                Unit
            }
            is ClientMessageEnum.NegOpen -> {
                buf.putInt(7)
                FfiConverterString.write(value.`subscriptionId`, buf)
                FfiConverterTypeFilter.write(value.`filter`, buf)
                // idSize may be null; the optional converter encodes that case, and it sits
                // between filter and initialMessage just where read expects it.
                FfiConverterOptionalUByte.write(value.`idSize`, buf)
                FfiConverterString.write(value.`initialMessage`, buf)
                Unit
            }
            is ClientMessageEnum.NegMsg -> {
                buf.putInt(8)
                FfiConverterString.write(value.`subscriptionId`, buf)
                FfiConverterString.write(value.`message`, buf)
                Unit
            }
            is ClientMessageEnum.NegClose -> {
                buf.putInt(9)
                FfiConverterString.write(value.`subscriptionId`, buf)
                Unit
            }
        }.let { }
    }
}
