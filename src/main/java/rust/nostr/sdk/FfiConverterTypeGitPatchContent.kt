/*
 * Encodes the two kinds of git patch content as a tagged union: a 4-byte Int tag (1 for a cover
 * letter, 2 for a patch) followed by that variant's fields. write picks the tag from the Kotlin
 * subtype and read branches on it. allocationSize adds the 4 tag bytes to the field sizes, so a
 * buffer can be sized before writing.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeGitPatchContent : FfiConverterRustBuffer<GitPatchContent>{
    override fun read(buf: ByteBuffer): GitPatchContent {
        // The tag is read first and uses 4 bytes. Any value other than 1 or 2 means the buffer is
        // out of step with the writer, so decoding stops with an exception instead of guessing.
        return when(buf.getInt()) {
            1 -> GitPatchContent.CoverLetter(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterULong.read(buf),
                )
            // A patch nests a full committer record after its optional signature, and the
            // committer converter carries on from the current buffer position.
            2 -> GitPatchContent.Patch(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterOptionalString.read(buf),
                FfiConverterTypeGitPatchCommitter.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * For example, a cover letter whose field sizes add up to 40 bytes needs 44 in total, the
     * extra 4 being the variant tag.
     */
    override fun allocationSize(value: GitPatchContent) = when(value) {
        is GitPatchContent.CoverLetter -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.`title`)
                + FfiConverterString.allocationSize(value.`description`)
                + FfiConverterString.allocationSize(value.`lastCommit`)
                + FfiConverterULong.allocationSize(value.`commitsLen`)
        )
        is GitPatchContent.Patch -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.`content`)
                + FfiConverterString.allocationSize(value.`commit`)
                + FfiConverterString.allocationSize(value.`parentCommit`)
                + FfiConverterOptionalString.allocationSize(value.`commitPgpSig`)
                + FfiConverterTypeGitPatchCommitter.allocationSize(value.`committer`)
        )
    }

    override fun write(value: GitPatchContent, buf: ByteBuffer) {
        when(value) {
            is GitPatchContent.CoverLetter -> {
                // This tag must match the branch numbers in read; changing one without the other
                // swaps or rejects variants.
                buf.putInt(1)
                FfiConverterString.write(value.`title`, buf)
                FfiConverterString.write(value.`description`, buf)
                FfiConverterString.write(value.`lastCommit`, buf)
                FfiConverterULong.write(value.`commitsLen`, buf)
                Unit
            }
            is GitPatchContent.Patch -> {
                buf.putInt(2)
                FfiConverterString.write(value.`content`, buf)
                FfiConverterString.write(value.`commit`, buf)
                FfiConverterString.write(value.`parentCommit`, buf)
                FfiConverterOptionalString.write(value.`commitPgpSig`, buf)
                FfiConverterTypeGitPatchCommitter.write(value.`committer`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
