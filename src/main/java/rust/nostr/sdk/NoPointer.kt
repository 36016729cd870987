package rust.nostr.sdk

/**
 * Marks the constructor of an object that holds no native pointer.
 */
object NoPointer
