/*
 * Wraps a native filter object, held as a JNA Pointer, and exposes its operations as Kotlin
 * methods that each call into the native library through UniffiLib.INSTANCE. Every instance method
 * runs through callWithPointer. It raises callCounter, hands the native function a cloned pointer,
 * then lowers the counter, and the registered cleanable frees the native object once the counter
 * reaches zero. The counter starts at 1 for the reference the object itself holds, and destroy or
 * close gives that reference up once. Builder-style methods return a Filter lifted from the native
 * result, other methods lift plain values, and the companion builds instances from JSON or a
 * record.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Implements Disposable and AutoCloseable so callers can release the native object early with
 * destroy, close or a use block; otherwise release is left to the cleaner registered in the
 * constructor.
 */
open class Filter : Disposable, AutoCloseable, FilterInterface {

    /**
     * Takes ownership of the given pointer and registers with UniffiLib.CLEANER a clean action
     * that captures only that pointer.
     */
    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Builds an instance that holds no native pointer.
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // Here `pointer` reads the property just set to null, so the registered action holds null
        // and its run does nothing.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Asks the native side for a new filter and passes the returned pointer to the primary
     * constructor, so this instance is registered with the cleaner like any other.
     */
    constructor() :
        this(
            uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_filter_new(
        uniffiRustCallStatus)
}
        )

    /**
     * Null only for instances built with NoPointer; every path that reaches uniffiClonePointer
     * needs it to be non-null.
     */
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * Guards destroy so the creation reference is released at most once, however many times
     * destroy or close is called.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Counts the creation reference plus one per call in flight; zero means the native object has
     * been freed or is being freed.
     */
    private val callCounter = AtomicLong(1)

    /**
     * Example: with no call running the counter is 1, so destroy drops it to 0 and cleans at once.
     * If a call is in flight the counter is 2, destroy drops it to 1, and the call's finally block
     * reaches 0 and performs the clean. A second destroy fails the compareAndSet and changes
     * nothing.
     */
    override fun destroy() {
        // The first call drops the reference taken at creation time.
        if (this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    /**
     * Delegates to destroy, so closing and then destroying the same instance still releases only
     * one reference.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * Fails with IllegalStateException when the counter is already 0, so no native call runs on a
     * freed object. It also refuses to raise the counter past Long.MAX_VALUE. The compare-and-set
     * loop retries when another thread changes the counter between the read and the update.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Keep the native object alive for the duration of the call.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        try {
            // The block receives a clone from uniffiClonePointer, never the stored pointer itself;
            // the stored pointer stays owned by this object until the clean action frees it.
            return block(this.uniffiClonePointer())
        } finally {
            // Whichever decrement reaches 0, here or in destroy, runs the clean, so freeing waits
            // until the last in-flight call has finished.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * Being a nested class rather than an inner one, it holds no reference to the Filter, so
     * registering it does not keep the Filter reachable.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // A null pointer, as from the NoPointer constructor, skips the native free entirely.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_filter(ptr, status)
                }
            }
        }
    }

    /**
     * Requires a non-null pointer: for an instance built with NoPointer the !! throws
     * NullPointerException before any native call.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_filter(pointer!!, status)
        }
    }

    
    /**
     * Uses uniffiRustCallWithError with NostrSdkException, so an error reported by the native side
     * surfaces as that exception instead of a returned String.
     */
    @Throws(NostrSdkException::class)
    override fun `asJson`(): String =
        FfiConverterString.lift(callWithPointer { uniffiRustCallWithError(NostrSdkException) { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_as_json(
        it, uniffiRustCallStatus)
}
})
    
    
    /**
     * Unlike asJson, this call passes no error type to uniffiRustCall, so no NostrSdkException is
     * declared here.
     */
    override fun `asRecord`(): FilterRecord =
        FfiConverterTypeFilterRecord.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_as_record(
        it, uniffiRustCallStatus)
}
})
    
    
    
    /**
     * This method and the others that return Filter follow one pattern. Each lowers its arguments
     * with the matching FfiConverter, passes them with the cloned pointer, and returns the Filter
     * that FfiConverterTypeFilter lifts from the native result. The stored pointer of this object
     * is a val and is never reassigned by any of them.
     */
    override fun `author`(`author`: PublicKey): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_author(
        it, FfiConverterTypePublicKey.lower(`author`), uniffiRustCallStatus)
}
})
    
    
    
    /**
     * The list form lowers the whole List through FfiConverterSequenceTypePublicKey, while author
     * above lowers a single key with FfiConverterTypePublicKey.
     */
    override fun `authors`(`authors`: List<PublicKey>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_authors(
        it, FfiConverterSequenceTypePublicKey.lower(`authors`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `coordinate`(`coordinate`: Coordinate): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_coordinate(
        it, FfiConverterTypeCoordinate.lower(`coordinate`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `coordinates`(`coordinates`: List<Coordinate>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_coordinates(
        it, FfiConverterSequenceTypeCoordinate.lower(`coordinates`), uniffiRustCallStatus)
}
})
    
    
    
    /**
     * customTag pairs a SingleLetterTag with one string, while customTags and removeCustomTags
     * pair it with a list lowered through FfiConverterSequenceString.
     */
    override fun `customTag`(`tag`: SingleLetterTag, `content`: String): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_custom_tag(
        it, FfiConverterTypeSingleLetterTag.lower(`tag`),FfiConverterString.lower(`content`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `customTags`(`tag`: SingleLetterTag, `contents`: List<String>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_custom_tags(
        it, FfiConverterTypeSingleLetterTag.lower(`tag`),FfiConverterSequenceString.lower(`contents`), uniffiRustCallStatus)
}
})
    
    
    
    /**
     * event and id both take an EventId but call separate native functions, and events and ids do
     * the same for lists, so swapping one for the other changes what is built.
     */
    override fun `event`(`eventId`: EventId): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_event(
        it, FfiConverterTypeEventId.lower(`eventId`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `events`(`ids`: List<EventId>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_events(
        it, FfiConverterSequenceTypeEventId.lower(`ids`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `hashtag`(`hashtag`: String): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_hashtag(
        it, FfiConverterString.lower(`hashtag`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `hashtags`(`hashtags`: List<String>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_hashtags(
        it, FfiConverterSequenceString.lower(`hashtags`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `id`(`id`: EventId): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_id(
        it, FfiConverterTypeEventId.lower(`id`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `identifier`(`identifier`: String): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_identifier(
        it, FfiConverterString.lower(`identifier`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `identifiers`(`identifiers`: List<String>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_identifiers(
        it, FfiConverterSequenceString.lower(`identifiers`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `ids`(`ids`: List<EventId>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_ids(
        it, FfiConverterSequenceTypeEventId.lower(`ids`), uniffiRustCallStatus)
}
})
    
    
    
    /**
     * Lifts a native Boolean; like every instance method, it throws IllegalStateException instead
     * of calling native code once the object has been destroyed.
     */
    override fun `isEmpty`(): Boolean =
        FfiConverterBoolean.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_is_empty(
        it, uniffiRustCallStatus)
}
})
    
    
    
    override fun `kind`(`kind`: Kind): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_kind(
        it, FfiConverterTypeKind.lower(`kind`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `kinds`(`kinds`: List<Kind>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_kinds(
        it, FfiConverterSequenceTypeKind.lower(`kinds`), uniffiRustCallStatus)
}
})
    
    
    
    /**
     * Takes a ULong lowered by FfiConverterULong; removeLimit below takes no argument.
     */
    override fun `limit`(`limit`: ULong): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_limit(
        it, FfiConverterULong.lower(`limit`), uniffiRustCallStatus)
}
})
    
    
    
    /**
     * Lowers the event with FfiConverterTypeEvent and lifts the native answer as a Boolean; unlike
     * the builder methods it returns no Filter.
     */
    override fun `matchEvent`(`event`: Event): Boolean =
        FfiConverterBoolean.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_match_event(
        it, FfiConverterTypeEvent.lower(`event`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `pubkey`(`pubkey`: PublicKey): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_pubkey(
        it, FfiConverterTypePublicKey.lower(`pubkey`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `pubkeys`(`pubkeys`: List<PublicKey>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_pubkeys(
        it, FfiConverterSequenceTypePublicKey.lower(`pubkeys`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `reference`(`reference`: String): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_reference(
        it, FfiConverterString.lower(`reference`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `references`(`references`: List<String>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_references(
        it, FfiConverterSequenceString.lower(`references`), uniffiRustCallStatus)
}
})
    
    
    
    /**
     * Each remove method takes the same argument types as its adding counterpart and likewise
     * returns a lifted Filter.
     */
    override fun `removeAuthors`(`authors`: List<PublicKey>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_remove_authors(
        it, FfiConverterSequenceTypePublicKey.lower(`authors`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `removeCoordinates`(`coordinates`: List<Coordinate>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_remove_coordinates(
        it, FfiConverterSequenceTypeCoordinate.lower(`coordinates`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `removeCustomTags`(`tag`: SingleLetterTag, `contents`: List<String>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_remove_custom_tags(
        it, FfiConverterTypeSingleLetterTag.lower(`tag`),FfiConverterSequenceString.lower(`contents`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `removeEvents`(`ids`: List<EventId>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_remove_events(
        it, FfiConverterSequenceTypeEventId.lower(`ids`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `removeHashtags`(`hashtags`: List<String>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_remove_hashtags(
        it, FfiConverterSequenceString.lower(`hashtags`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `removeIdentifiers`(`identifiers`: List<String>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_remove_identifiers(
        it, FfiConverterSequenceString.lower(`identifiers`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `removeIds`(`ids`: List<EventId>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_remove_ids(
        it, FfiConverterSequenceTypeEventId.lower(`ids`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `removeKinds`(`kinds`: List<Kind>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_remove_kinds(
        it, FfiConverterSequenceTypeKind.lower(`kinds`), uniffiRustCallStatus)
}
})
    
    
    
    /**
     * removeLimit, removeSearch, removeSince and removeUntil pass only the cloned pointer and the
     * call status.
     */
    override fun `removeLimit`(): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_remove_limit(
        it, uniffiRustCallStatus)
}
})
    
    
    
    override fun `removePubkeys`(`pubkeys`: List<PublicKey>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_remove_pubkeys(
        it, FfiConverterSequenceTypePublicKey.lower(`pubkeys`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `removeReferences`(`references`: List<String>): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_remove_references(
        it, FfiConverterSequenceString.lower(`references`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `removeSearch`(): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_remove_search(
        it, uniffiRustCallStatus)
}
})
    
    
    
    override fun `removeSince`(): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_remove_since(
        it, uniffiRustCallStatus)
}
})
    
    
    
    override fun `removeUntil`(): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_remove_until(
        it, uniffiRustCallStatus)
}
})
    
    
    
    override fun `search`(`text`: String): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_search(
        it, FfiConverterString.lower(`text`), uniffiRustCallStatus)
}
})
    
    
    
    /**
     * since and until both lower a Timestamp through FfiConverterTypeTimestamp and differ only in
     * the native function they call.
     */
    override fun `since`(`timestamp`: Timestamp): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_since(
        it, FfiConverterTypeTimestamp.lower(`timestamp`), uniffiRustCallStatus)
}
})
    
    
    
    override fun `until`(`timestamp`: Timestamp): Filter =
        FfiConverterTypeFilter.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_until(
        it, FfiConverterTypeTimestamp.lower(`timestamp`), uniffiRustCallStatus)
}
})
    
    
    
    /**
     * Identity returns true without a native call, even on a destroyed instance, and any
     * non-Filter yields false. Otherwise the native equality check decides. Because that check
     * runs through callWithPointer, comparing a destroyed Filter with a different Filter throws
     * IllegalStateException.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Filter) return false
        return FfiConverterBoolean.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_uniffi_trait_eq_eq(
        it, FfiConverterTypeFilter.lower(`other`), uniffiRustCallStatus)
}
})
    }
    

    /**
     * The native hash arrives as a ULong, and toInt keeps only its low 32 bits; for example
     * 0x1_0000_0005 becomes 5. Hashing a destroyed instance throws IllegalStateException.
     */
    override fun hashCode(): Int =
        FfiConverterULong.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_filter_uniffi_trait_hash(
        it, uniffiRustCallStatus)
}
}).toInt()
    
    
    

    
    /**
     * Factories that need no existing instance, so they call the native constructors directly
     * without callWithPointer or the call counter.
     */
    companion object {
        
        
        
        // An error reported by the native side while handling the string surfaces as
        // NostrSdkException through uniffiRustCallWithError.
        @Throws(NostrSdkException::class)
        fun `fromJson`(`json`: String): Filter =
            FfiConverterTypeFilter.lift(uniffiRustCallWithError(NostrSdkException) { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_filter_from_json(
        FfiConverterString.lower(`json`), uniffiRustCallStatus)
}
)
        
        
        
        
        // Lowers the record through FfiConverterTypeFilterRecord; no error type is given to
        // uniffiRustCall, so no NostrSdkException is declared.
        fun `fromRecord`(`record`: FilterRecord): Filter =
            FfiConverterTypeFilter.lift(uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_filter_from_record(
        FfiConverterTypeFilterRecord.lower(`record`), uniffiRustCallStatus)
}
)
        
        
    }
    
}
