package rust.nostr.sdk

/**
 * The marker of a NIP-65 relay list `r` tag: the relay is used only to read or only to write.
 */
enum class RelayMetadata {
    /**
     * A tag with no marker gives null metadata in RelayMetadataTag, meaning both read and write.
     */
    READ,
    WRITE,
}
