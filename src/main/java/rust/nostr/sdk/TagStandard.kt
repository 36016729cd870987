package rust.nostr.sdk

/**
 * A tag read by the NIP that defines it. Tag.asStandardized gives one for a tag whose strings have
 * one of these shapes, and Tag.fromStandardized turns one back into the tag's strings.
 */
sealed class TagStandard: Disposable {

    /** `["e", <event id>, <relay url>, <marker>, <public key>]` (NIP-01, NIP-10) */
    data class EventTag(
        val `eventId`: EventId,
        val `relayUrl`: String?,
        val `marker`: String?,
        val `publicKey`: PublicKey?
    ) : TagStandard() {
        companion object
    }
    /** `["p", <public key>, <relay url>, <alias>]` (NIP-01, NIP-02) */
    data class PublicKeyTag(
        val `publicKey`: PublicKey,
        val `relayUrl`: String?,
        val `alias`: String?
    ) : TagStandard() {
        companion object
    }
    /** `["e", <event id>, <report type>]` (NIP-56) */
    data class EventReport(
        val `eventId`: EventId,
        val `report`: Report
    ) : TagStandard() {
        companion object
    }
    /** `["p", <public key>, <report type>]` (NIP-56) */
    data class PublicKeyReport(
        val `publicKey`: PublicKey,
        val `report`: Report
    ) : TagStandard() {
        companion object
    }
    /** `["a", <kind>:<public key>:<identifier>, <relay url>]` (NIP-01) */
    data class CoordinateTag(
        val `coordinate`: Coordinate,
        val `relayUrl`: String?
    ) : TagStandard() {
        companion object
    }
    data class Identifier(
        val `identifier`: String
    ) : TagStandard() {
        companion object
    }
    data class Hashtag(
        val `hashtag`: String
    ) : TagStandard() {
        companion object
    }
    data class Reference(
        val `reference`: String
    ) : TagStandard() {
        companion object
    }
    /** `["r", <relay url>, "read" | "write"]` (NIP-65) */
    data class RelayMetadataTag(
        val `relayUrl`: String,
        val `metadata`: RelayMetadata?
    ) : TagStandard() {
        companion object
    }
    /** `["nonce", <nonce>, <difficulty>]` (NIP-13) */
    data class Pow(
        val `nonce`: ULong,
        val `difficulty`: UByte
    ) : TagStandard() {
        companion object
    }
    /** `["-"]` (NIP-70) */
    object Protected : TagStandard()
    /**
     * `["alt", <summary>]` (NIP-31)
     */
    data class Alt(
        val `summary`: String
    ) : TagStandard() {
        companion object
    }
    /**
     * `["client", <name>]` (NIP-89)
     */
    data class Client(
        val `name`: String
    ) : TagStandard() {
        companion object
    }
    data class Description(
        val `description`: String
    ) : TagStandard() {
        companion object
    }
    /**
     * `["expiration", <unix seconds>]` (NIP-40). The timestamp is a native Timestamp that
     * destroy() releases.
     */
    data class Expiration(
        val `timestamp`: Timestamp
    ) : TagStandard() {
        companion object
    }
    /**
     * dimensions is null when the tag gives no size.
     */
    data class Image(
        val `url`: String,
        val `dimensions`: ImageDimensions?
    ) : TagStandard() {
        companion object
    }
    data class Title(
        val `title`: String
    ) : TagStandard() {
        companion object
    }
    companion object {}


    /**
     * Releases the native ids, keys, coordinate and timestamp. Variants holding only strings,
     * numbers or enums fall to else. Copies made with copy() share these objects, so destroying
     * one spoils the others.
     */
    override fun destroy() {
        when(this) {
            is EventTag -> Disposable.destroy(this.`eventId`, this.`publicKey`)
            is PublicKeyTag -> Disposable.destroy(this.`publicKey`)
            is EventReport -> Disposable.destroy(this.`eventId`)
            is PublicKeyReport -> Disposable.destroy(this.`publicKey`)
            is CoordinateTag -> Disposable.destroy(this.`coordinate`)
            is Expiration -> Disposable.destroy(this.`timestamp`)
            else -> Unit
        }.let { /* used as an expression so the when must be exhaustive */ }
    }
}
