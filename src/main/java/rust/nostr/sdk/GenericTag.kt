/*
 * Pairs a SingleLetterTag key with string values; destroy hands both fields to Disposable.destroy.
 */
package rust.nostr.sdk

data class GenericTag(
    var `key`: SingleLetterTag, 
    var `value`: List<String>
) : Disposable {
    
    override fun destroy() {
        Disposable.destroy(this.`key`)
        Disposable.destroy(this.`value`)
    }
    
    companion object { }
}
