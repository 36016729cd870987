package rust.nostr.sdk

/**
 * How a RelayFiltering uses its ids and public keys: as the only ones allowed, or as the ones
 * refused.
 */
enum class RelayFilteringMode {
    WHITELIST,
    BLACKLIST,
}
