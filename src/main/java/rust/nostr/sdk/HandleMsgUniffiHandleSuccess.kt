package rust.nostr.sdk

/**
 * Completes a Rust-side void future with success; the callback data identifies the waiting future.
 */
internal class HandleMsgUniffiHandleSuccess(
    private val uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
    private val uniffiCallbackData: Long,
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // A freshly created call status signals success to the Rust side
        val uniffiResult = UniffiForeignFutureStructVoid.UniffiByValue(
            UniffiRustCallStatus.ByValue(),
        )
        // Copies the struct fields into native memory before the callback reads them.
        uniffiResult.write()
        uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
    }
}
