package rust.nostr.sdk

/**
 * Something that holds native resources and frees them on destroy().
 */
interface Disposable {
    fun destroy()

    companion object {
        // Arguments that are null or not Disposable are skipped, not rejected.
        fun destroy(vararg args: Any?) {
            args.filterIsInstance<Disposable>()
                .forEach(Disposable::destroy)
        }
    }
}
