package rust.nostr.sdk

/**
 * The size of an image in pixels, written `<width>x<height>` in its tag.
 */
data class ImageDimensions(
    var `width`: ULong, 
    var `height`: ULong
) : Disposable {
    
    /**
     * Both width and height are ULong, so neither can be negative.
     */
    override fun destroy() {
        Disposable.destroy(this.`width`)
        Disposable.destroy(this.`height`)
    }
    
    companion object { }
}
