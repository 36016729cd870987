package rust.nostr.sdk

import com.sun.jna.Structure

/**
 * What a Kotlin async callback hands back at once: the handle of its job and the function that
 * frees (and cancels) it.
 */
@Structure.FieldOrder("uniffiHandle", "uniffiFree")
internal open class UniffiForeignFuture(
    @JvmField internal var uniffiHandle: Long = 0.toLong(),
    @JvmField internal var uniffiFree: UniffiForeignFutureFree? = null,
) : Structure() {
    /**
     * Structure.ByValue makes JNA pass this struct by value rather than through a pointer.
     */
    class UniffiByValue(
        uniffiHandle: Long = 0.toLong(),
        uniffiFree: UniffiForeignFutureFree? = null,
    ) : UniffiForeignFuture(uniffiHandle, uniffiFree), Structure.ByValue

    /**
     * Overwrites both fields in place instead of replacing this object.
     */
    internal fun uniffiSetValue(other: UniffiForeignFuture) {
        uniffiHandle = other.uniffiHandle
        uniffiFree = other.uniffiFree
    }
}
