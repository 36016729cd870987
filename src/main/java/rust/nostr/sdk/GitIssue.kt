/*
 * Holds a git issue's repository coordinate, body, optional subject and labels as mutable
 * properties, with destroy for release.
 */
package rust.nostr.sdk

/**
 * Git Issue dto.
 */
public data class GitIssue (
    public var repository: rust.nostr.sdk.Coordinate, 
    public var content: kotlin.String, 
    public var subject: kotlin.String?, 
    public var labels: List<kotlin.String>, 
): Disposable {
    override fun destroy() {
        // Hands all four fields, including a null subject, to Disposable.destroy in declaration
        // order.
        Disposable.destroy(
            repository,
            content,
            subject,
            labels,
        )
    }
    companion object
}
