/*
 * Holds filter criteria: nullable id, author, kind, search, since, until and limit fields, plus a
 * non-null GenericTag list, all released together through the Disposable contract.
 */
package rust.nostr.sdk

data class FilterRecord(
    var `ids`: List<EventId>?, 
    var `authors`: List<PublicKey>?, 
    var `kinds`: List<Kind>?, 
    var `search`: String?, 
    var `since`: Timestamp?, 
    var `until`: Timestamp?, 
    var `limit`: ULong?, 
    var `genericTags`: List<GenericTag>
) : Disposable {
    
    /**
     * Passes every field, null or not, to Disposable.destroy in declaration order.
     */
    override fun destroy() {
        Disposable.destroy(this.`ids`)
        Disposable.destroy(this.`authors`)
        Disposable.destroy(this.`kinds`)
        Disposable.destroy(this.`search`)
        Disposable.destroy(this.`since`)
        Disposable.destroy(this.`until`)
        Disposable.destroy(this.`limit`)
        Disposable.destroy(this.`genericTags`)
    }
    
    companion object { }
}
