/*
 * Converts a GitIssue to and from a ByteBuffer as the repository coordinate, content, optional
 * subject and label list, in that order. read, allocationSize and write all share this order.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

internal object FfiConverterTypeGitIssue : FfiConverterRustBuffer<GitIssue> {
    override fun read(buf: ByteBuffer) =
        GitIssue(
            repository = FfiConverterTypeCoordinate.read(buf),
            content = FfiConverterString.read(buf),
            subject = FfiConverterOptionalString.read(buf),
            labels = FfiConverterSequenceString.read(buf),
        )

    override fun allocationSize(value: GitIssue) =
        (
            FfiConverterTypeCoordinate.allocationSize(value.repository) +
                FfiConverterString.allocationSize(value.content) +
                FfiConverterOptionalString.allocationSize(value.subject) +
                FfiConverterSequenceString.allocationSize(value.labels)
        )

    override fun write(
        value: GitIssue,
        buf: ByteBuffer,
    ) {
        FfiConverterTypeCoordinate.write(value.repository, buf)
        FfiConverterString.write(value.content, buf)
        // subject is the only optional field, so it is the only one that may be absent. content
        // goes through the non-optional string converter.
        FfiConverterOptionalString.write(value.subject, buf)
        FfiConverterSequenceString.write(value.labels, buf)
    }
}
