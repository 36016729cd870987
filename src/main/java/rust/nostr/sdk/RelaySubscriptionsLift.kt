/*
 * Turns a finished future's RustBuffer into a map from String to Filter.
 */
package rust.nostr.sdk

internal object RelaySubscriptionsLift : (RustBuffer.ByValue) -> Map<String, Filter> {
    override fun invoke(it: RustBuffer.ByValue): Map<String, Filter> = FfiConverterMapStringTypeFilter.lift(it)
}
