package rust.nostr.sdk

/**
 * The name of a tag (its first string): a single letter, one of the named tags that Tag builds,
 * or any other name.
 */
sealed class TagKind: Disposable {

    /**
     * SingleLetterTag does not override equals, so two of these built from separate tags for one
     * letter compare unequal.
     */
    data class SingleLetter(
        val `singleLetter`: SingleLetterTag
    ) : TagKind() {
        companion object
    }
    /** `-` (NIP-70) */
    object Protected : TagKind()
    object Alt : TagKind()
    object Client : TagKind()
    object Description : TagKind()
    object Expiration : TagKind()
    object Image : TagKind()
    object Nonce : TagKind()
    object Title : TagKind()
    data class Unknown(
        val `unknown`: String
    ) : TagKind() {
        companion object
    }
    companion object {}


    /**
     * Only SingleLetter holds a native object; the named objects and Unknown's String have nothing
     * to release.
     */
    override fun destroy() {
        when(this) {
            is SingleLetter -> Disposable.destroy(this.`singleLetter`)
            else -> Unit
        }.let { /* used as an expression so the when must be exhaustive */ }
    }
}
