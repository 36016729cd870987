/*
 * Declares the operations of a Filter. Most take a value or a list and return a Filter, each has a
 * remove counterpart, and a few serialize or test the filter.
 */
package rust.nostr.sdk

/**
 * The members of Filter.
 */
interface FilterInterface {
    /**
     * asJson is the only member here declared to throw NostrSdkException.
     */
    @Throws(NostrSdkException::class)
    fun `asJson`(): String

    fun `asRecord`(): FilterRecord

    fun `author`(`author`: PublicKey): Filter

    fun `authors`(`authors`: List<PublicKey>): Filter

    fun `coordinate`(`coordinate`: Coordinate): Filter

    fun `coordinates`(`coordinates`: List<Coordinate>): Filter

    fun `customTag`(`tag`: SingleLetterTag, `content`: String): Filter

    fun `customTags`(`tag`: SingleLetterTag, `contents`: List<String>): Filter

    fun `event`(`eventId`: EventId): Filter

    fun `events`(`ids`: List<EventId>): Filter

    fun `hashtag`(`hashtag`: String): Filter

    fun `hashtags`(`hashtags`: List<String>): Filter

    fun `id`(`id`: EventId): Filter

    fun `identifier`(`identifier`: String): Filter

    fun `identifiers`(`identifiers`: List<String>): Filter

    fun `ids`(`ids`: List<EventId>): Filter

    /**
     * isEmpty and matchEvent are the only members that return Boolean. asRecord returns a
     * FilterRecord and asJson a String.
     */
    fun `isEmpty`(): Boolean

    fun `kind`(`kind`: Kind): Filter

    fun `kinds`(`kinds`: List<Kind>): Filter

    fun `limit`(`limit`: ULong): Filter

    fun `matchEvent`(`event`: Event): Boolean

    fun `pubkey`(`pubkey`: PublicKey): Filter

    fun `pubkeys`(`pubkeys`: List<PublicKey>): Filter

    fun `reference`(`reference`: String): Filter

    fun `references`(`references`: List<String>): Filter

    /**
     * Each remove method takes the same argument type as its list setter. removeAuthors pairs with
     * authors and removeCustomTags with customTags.
     */
    fun `removeAuthors`(`authors`: List<PublicKey>): Filter

    fun `removeCoordinates`(`coordinates`: List<Coordinate>): Filter

    fun `removeCustomTags`(`tag`: SingleLetterTag, `contents`: List<String>): Filter

    fun `removeEvents`(`ids`: List<EventId>): Filter

    fun `removeHashtags`(`hashtags`: List<String>): Filter

    fun `removeIdentifiers`(`identifiers`: List<String>): Filter

    fun `removeIds`(`ids`: List<EventId>): Filter

    fun `removeKinds`(`kinds`: List<Kind>): Filter

    /**
     * removeLimit, removeSearch, removeSince and removeUntil take no argument, matching setters
     * that hold a single value rather than a list.
     */
    fun `removeLimit`(): Filter

    fun `removePubkeys`(`pubkeys`: List<PublicKey>): Filter

    fun `removeReferences`(`references`: List<String>): Filter

    fun `removeSearch`(): Filter

    fun `removeSince`(): Filter

    fun `removeUntil`(): Filter

    fun `search`(`text`: String): Filter

    fun `since`(`timestamp`: Timestamp): Filter

    fun `until`(`timestamp`: Timestamp): Filter
}
