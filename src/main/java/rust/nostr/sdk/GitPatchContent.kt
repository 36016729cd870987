/*
 * Models patch content as one of two data classes. CoverLetter holds a title, a description, the
 * last commit and a commit count, and Patch holds content, commit ids, an optional signature and a
 * committer.
 */
package rust.nostr.sdk

/**
 * The content of a NIP-34 patch: a cover letter or a patch.
 */
sealed class GitPatchContent : Disposable {
    data class CoverLetter(
        val `title`: String,
        val `description`: String,
        val `lastCommit`: String,
        val `commitsLen`: ULong,
    ) : GitPatchContent() {
        companion object
    }

    data class Patch(
        val `content`: String,
        val `commit`: String,
        val `parentCommit`: String,
        val `commitPgpSig`: String?,
        val `committer`: GitPatchCommitter,
    ) : GitPatchContent() {
        companion object
    }

    /**
     * Every field of the current variant, including the nullable commitPgpSig, is handed to
     * Disposable.destroy.
     */
    override fun destroy() {
        when (this) {
            is CoverLetter -> Disposable.destroy(this.`title`, this.`description`, this.`lastCommit`, this.`commitsLen`)
            is Patch -> Disposable.destroy(this.`content`, this.`commit`, this.`parentCommit`, this.`commitPgpSig`, this.`committer`)
        }
    }

    companion object
}
