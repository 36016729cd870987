/*
 * Serializes a git repository announcement as eight fields in a fixed order: a required id string,
 * optional name and description, three string lists for web, clone and relays, an optional euc
 * string and a list of maintainer public keys. Each field goes to its own converter, so the record
 * has no header of its own and its size is the sum of its parts.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeGitRepositoryAnnouncement : FfiConverterRustBuffer<GitRepositoryAnnouncement> {
    override fun read(buf: ByteBuffer): GitRepositoryAnnouncement = GitRepositoryAnnouncement(
        FfiConverterString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterSequenceString.read(buf),
        FfiConverterSequenceString.read(buf),
        FfiConverterSequenceString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterSequenceTypePublicKey.read(buf),
    )

    /**
     * Each list converter sizes its own items, so the total grows with the number of web links,
     * clone URLs, relays and maintainers.
     */
    override fun allocationSize(value: GitRepositoryAnnouncement) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterOptionalString.allocationSize(value.`name`) +
            FfiConverterOptionalString.allocationSize(value.`description`) +
            FfiConverterSequenceString.allocationSize(value.`web`) +
            FfiConverterSequenceString.allocationSize(value.`clone`) +
            FfiConverterSequenceString.allocationSize(value.`relays`) +
            FfiConverterOptionalString.allocationSize(value.`euc`) +
            FfiConverterSequenceTypePublicKey.allocationSize(value.`maintainers`)
    )

    override fun write(value: GitRepositoryAnnouncement, buf: ByteBuffer) {
        FfiConverterString.write(value.`id`, buf)
        FfiConverterOptionalString.write(value.`name`, buf)
        FfiConverterOptionalString.write(value.`description`, buf)
        FfiConverterSequenceString.write(value.`web`, buf)
        FfiConverterSequenceString.write(value.`clone`, buf)
        FfiConverterSequenceString.write(value.`relays`, buf)
        FfiConverterOptionalString.write(value.`euc`, buf)
        FfiConverterSequenceTypePublicKey.write(value.`maintainers`, buf)
    }
}
