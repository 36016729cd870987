/*
 * Holds a patch committer's optional name and email, timestamp and offset minutes, with destroy
 * for release.
 */
package rust.nostr.sdk

/**
 * Git Patch Committer dto.
 */
public data class GitPatchCommitter (
    public var name: kotlin.String?, 
    public var email: kotlin.String?, 
    public var timestamp: rust.nostr.sdk.Timestamp, 
    public var offsetMinutes: kotlin.Int, 
): Disposable {
    override fun destroy() {
        // Hands all four fields, even the Int offset and a null name or email, to
        // Disposable.destroy.
        Disposable.destroy(
            name,
            email,
            timestamp,
            offsetMinutes,
        )
    }
    companion object
}
