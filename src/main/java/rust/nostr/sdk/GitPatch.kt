/*
 * Holds a git patch's repository coordinate, patch content, euc string and labels as mutable
 * properties, with destroy for release.
 */
package rust.nostr.sdk

/**
 * Git Patch dto.
 */
public data class GitPatch (
    public var repository: rust.nostr.sdk.Coordinate, 
    public var content: rust.nostr.sdk.GitPatchContent, 
    public var euc: kotlin.String, 
    public var labels: List<kotlin.String>, 
): Disposable {
    override fun destroy() {
        // Hands all four fields, including the plain strings, to Disposable.destroy in declaration
        // order.
        Disposable.destroy(
            repository,
            content,
            euc,
            labels,
        )
    }
    companion object
}
