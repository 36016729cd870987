/*
 * Serializes a FilterRecord into a ByteBuffer field by field and rebuilds it, with each field
 * handled by its own converter. read, allocationSize and write list the same eight fields in the
 * same order. That shared order is the whole layout, because nothing in the bytes names a field.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

internal object FfiConverterTypeFilterRecord : FfiConverterRustBuffer<FilterRecord> {
    /**
     * Named arguments here are evaluated in source order, so each converter reads its bytes from
     * the buffer's current position before the next one starts.
     */
    override fun read(buf: ByteBuffer) =
        FilterRecord(
            ids = FfiConverterOptionalSequenceTypeEventId.read(buf),
            authors = FfiConverterOptionalSequenceTypePublicKey.read(buf),
            kinds = FfiConverterOptionalSequenceTypeKind.read(buf),
            search = FfiConverterOptionalString.read(buf),
            since = FfiConverterOptionalTypeTimestamp.read(buf),
            until = FfiConverterOptionalTypeTimestamp.read(buf),
            limit = FfiConverterOptionalULong.read(buf),
            genericTags = FfiConverterSequenceTypeGenericTag.read(buf),
        )

    /**
     * This sums each field's encoded size, so it must count every field that write emits.
     */
    override fun allocationSize(value: FilterRecord) =
        (
            FfiConverterOptionalSequenceTypeEventId.allocationSize(value.ids) +
                FfiConverterOptionalSequenceTypePublicKey.allocationSize(value.authors) +
                FfiConverterOptionalSequenceTypeKind.allocationSize(value.kinds) +
                FfiConverterOptionalString.allocationSize(value.search) +
                FfiConverterOptionalTypeTimestamp.allocationSize(value.since) +
                FfiConverterOptionalTypeTimestamp.allocationSize(value.until) +
                FfiConverterOptionalULong.allocationSize(value.limit) +
                FfiConverterSequenceTypeGenericTag.allocationSize(value.genericTags)
        )

    override fun write(
        value: FilterRecord,
        buf: ByteBuffer,
    ) {
        // This must follow the same order as read. since and until share one converter, so
        // swapping them would still produce valid bytes but would exchange their values.
        FfiConverterOptionalSequenceTypeEventId.write(value.ids, buf)
        FfiConverterOptionalSequenceTypePublicKey.write(value.authors, buf)
        FfiConverterOptionalSequenceTypeKind.write(value.kinds, buf)
        FfiConverterOptionalString.write(value.search, buf)
        FfiConverterOptionalTypeTimestamp.write(value.since, buf)
        FfiConverterOptionalTypeTimestamp.write(value.until, buf)
        FfiConverterOptionalULong.write(value.limit, buf)
        FfiConverterSequenceTypeGenericTag.write(value.genericTags, buf)
    }
}
