/*
 * Encodes a GenericTag as its single-letter key followed by its list of string values, and decodes
 * it in that order. read, allocationSize and write must all keep the key first.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

internal object FfiConverterTypeGenericTag : FfiConverterRustBuffer<GenericTag> {
    override fun read(buf: ByteBuffer) =
        GenericTag(
            key = FfiConverterTypeSingleLetterTag.read(buf),
            value = FfiConverterSequenceString.read(buf),
        )

    override fun allocationSize(value: GenericTag) =
        (
            FfiConverterTypeSingleLetterTag.allocationSize(value.key) +
                FfiConverterSequenceString.allocationSize(value.value)
        )

    override fun write(
        value: GenericTag,
        buf: ByteBuffer,
    ) {
        FfiConverterTypeSingleLetterTag.write(value.key, buf)
        FfiConverterSequenceString.write(value.value, buf)
    }
}
