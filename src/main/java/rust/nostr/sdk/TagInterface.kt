/*
 * Declares what a tag can be asked: its strings, kind, kind string, length, content, standardized
 * form, single letter and three Boolean checks.
 */
package rust.nostr.sdk

/**
 * The members of Tag.
 */
interface TagInterface {
    fun `asStandardized`(): TagStandard?

    fun `asVec`(): List<String>

    fun `content`(): String?

    fun `isProtected`(): Boolean

    fun `isReply`(): Boolean

    fun `isRoot`(): Boolean

    fun `kind`(): TagKind

    fun `kindStr`(): String

    fun `len`(): ULong

    fun `singleLetterTag`(): SingleLetterTag?

    companion object
}
