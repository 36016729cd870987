/*
 * Converts a GitPatch to and from a ByteBuffer as the repository coordinate, patch content, euc
 * string and label list. read, allocationSize and write must agree on this order.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

internal object FfiConverterTypeGitPatch : FfiConverterRustBuffer<GitPatch> {
    override fun read(buf: ByteBuffer) =
        GitPatch(
            repository = FfiConverterTypeCoordinate.read(buf),
            content = FfiConverterTypeGitPatchContent.read(buf),
            euc = FfiConverterString.read(buf),
            labels = FfiConverterSequenceString.read(buf),
        )

    override fun allocationSize(value: GitPatch) =
        (
            FfiConverterTypeCoordinate.allocationSize(value.repository) +
                FfiConverterTypeGitPatchContent.allocationSize(value.content) +
                FfiConverterString.allocationSize(value.euc) +
                FfiConverterSequenceString.allocationSize(value.labels)
        )

    override fun write(
        value: GitPatch,
        buf: ByteBuffer,
    ) {
        FfiConverterTypeCoordinate.write(value.repository, buf)
        // content has its own converter, so its size and bytes come from
        // FfiConverterTypeGitPatchContent rather than from the string converter used for euc.
        FfiConverterTypeGitPatchContent.write(value.content, buf)
        FfiConverterString.write(value.euc, buf)
        FfiConverterSequenceString.write(value.labels, buf)
    }
}
