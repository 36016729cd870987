/*
 * Serializes a git patch committer to and from a byte buffer as four fields in a fixed order:
 * optional name, optional email, timestamp and an Int offset in minutes. read, write and
 * allocationSize must all visit the fields in this order, or decoding lands on the wrong bytes.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeGitPatchCommitter : FfiConverterRustBuffer<GitPatchCommitter> {
    override fun read(buf: ByteBuffer): GitPatchCommitter = GitPatchCommitter(
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterTypeTimestamp.read(buf),
        FfiConverterInt.read(buf),
    )

    override fun allocationSize(value: GitPatchCommitter) = (
            FfiConverterOptionalString.allocationSize(value.`name`) +
            FfiConverterOptionalString.allocationSize(value.`email`) +
            FfiConverterTypeTimestamp.allocationSize(value.`timestamp`) +
            FfiConverterInt.allocationSize(value.`offsetMinutes`)
    )

    override fun write(value: GitPatchCommitter, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.`name`, buf)
        FfiConverterOptionalString.write(value.`email`, buf)
        FfiConverterTypeTimestamp.write(value.`timestamp`, buf)
        FfiConverterInt.write(value.`offsetMinutes`, buf)
    }
}
