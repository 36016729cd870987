/*
 * Wraps a native Rust tag object held through a JNA pointer and exposes its queries and
 * constructors to Kotlin. Every instance method runs through callWithPointer, which raises a
 * shared call counter, hands the native call a cloned pointer, and lowers the counter afterwards.
 * The initial count of 1 is released by destroy or close, and whichever decrement reaches zero
 * runs the registered cleaner, which frees the native object. Native results become Kotlin values
 * through FfiConverter lift functions, and arguments go in through lower. The companion functions
 * build new Tag instances from Kotlin inputs, and some of them report failures as
 * NostrSdkException.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class Tag: Disposable, AutoCloseable, TagInterface
{

    // Takes an existing native pointer and registers its free action with the shared cleaner at
    // once. The native object is then released either by an explicit destroy or close, or when the
    // cleaner runs after this wrapper becomes unreachable.
    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Creates an object with no connected Rust object. Any attempt to actually
     * use an object constructed this way will fail.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // The pointer property has just been set to null, so the action registered here has
        // nothing to free when it runs.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Null only for instances built with NoPointer; uniffiClonePointer asserts it with !!, so any
    // native method on such an instance throws there.
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1 for the object's own reference, and each in-flight call adds 1. For example, one
    // running call makes it 2; a destroy during that call drops it to 1, and the call's finally
    // block then drops it to 0 and frees the object.
    private val callCounter: AtomicLong = AtomicLong(1)

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached only when no call is in flight; otherwise the last call to finish in
                // callWithPointer performs the clean instead.
                cleanable.clean()
            }
        }
    }

    // A second close does nothing, because destroy's compareAndSet already finds wasDestroyed set
    // to true.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Lends the native pointer to block while guaranteeing the native object is not freed during
    // the call. The counter is raised before the call and lowered in finally, so an exception
    // thrown by block still releases the count.
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means destroy has already released the last count and the native object may be
            // gone.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuses to increment past Long.MAX_VALUE rather than letting the counter wrap to a
            // negative value.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a fresh clone from uniffiClonePointer, not the stored pointer
            // itself.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Frees the Rust object; holds only the pointer, not the outer object.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // For NoPointer instances the pointer is null, so the free call is skipped entirely.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_tag(ptr, status)
                }
            }
        }
    }
    
    // Asks the native side to clone the stored pointer. Callers reach this through
    // callWithPointer, after the counter has been raised, so the stored pointer cannot be freed
    // while it is being cloned.
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_tag(pointer!!, status)
        }
    }

    
    // Each query below follows the same path: borrow the pointer through callWithPointer, call the
    // native method with a status out-parameter that uniffiRustCall checks, and lift the raw
    // return into a Kotlin type. The Optional converter yields null when no standardized form is
    // returned.
    override fun asStandardized(): TagStandard? =
        callWithPointer {
    FfiConverterOptionalTypeTagStandard.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_tag_as_standardized(
        it, status)
}
    )
    }
    
    // Lifts a native sequence into a Kotlin List of the tag's strings.
    override fun asVec(): List<String> =
        callWithPointer {
    FfiConverterSequenceString.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_tag_as_vec(
        it, status)
}
    )
    }
    
    // An absent content value is lifted to null rather than to an empty string.
    override fun content(): String? =
        callWithPointer {
    FfiConverterOptionalString.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_tag_content(
        it, status)
}
    )
    }
    
    override fun isProtected(): kotlin.Boolean =
        callWithPointer {
    FfiConverterBoolean.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_tag_is_protected(
        it, status)
}
    )
    }
    
    override fun isReply(): kotlin.Boolean =
        callWithPointer {
    FfiConverterBoolean.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_tag_is_reply(
        it, status)
}
    )
    }
    
    override fun isRoot(): kotlin.Boolean =
        callWithPointer {
    FfiConverterBoolean.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_tag_is_root(
        it, status)
}
    )
    }
    
    override fun `kind`(): TagKind =
        callWithPointer {
    FfiConverterTypeTagKind.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_tag_kind(
        it, status)
}
    )
    }
    
    override fun kindStr(): kotlin.String =
        callWithPointer {
    FfiConverterString.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_tag_kind_str(
        it, status)
}
    )
    }
    
    // The native unsigned 64-bit result is lifted into a ULong without any narrowing.
    override fun `len`(): kotlin.ULong =
        callWithPointer {
    FfiConverterULong.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_tag_len(
        it, status)
}
    )
    }
    
    // Null when the native side returns no single-letter tag.
    override fun singleLetterTag(): SingleLetterTag? =
        callWithPointer {
    FfiConverterOptionalTypeSingleLetterTag.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_tag_single_letter_tag(
        it, status)
}
    )
    }
    
    // Equality is decided on the native side. The identity check and the type check both answer
    // without any native call.
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) {
            return true
        }
        if (other !is Tag) {
            return false
        }
        // Only this object's pointer is guarded by callWithPointer; other is passed through
        // FfiConverterTypeTag.lower.
        return FfiConverterBoolean.lift(
            callWithPointer {
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_tag_uniffi_trait_eq_eq(
        it,
        FfiConverterTypeTag.lower(other),
        status)
}
            }
        )
    }
    

    // The native hash is a ULong narrowed with toInt, which keeps only the low 32 bits. For
    // example, 0x1_0000_0005 becomes 5.
    override fun hashCode(): Int {
        return FfiConverterULong.lift(
            callWithPointer {
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_tag_uniffi_trait_hash(
        it, status)
}
            }
        ).toInt()
    }
    

    
    // Each factory lowers its arguments, calls a native constructor, and lifts the returned
    // pointer into a new Tag through FfiConverterTypeTag.lift. Every returned Tag holds a native
    // object until it is closed or collected.
    companion object {
        
        /**
         * Lowers the summary string and lifts the native result into a new Tag.
         */
        fun `alt`(`summary`: kotlin.String): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_alt(
        FfiConverterString.lower(`summary`),status)
}
    )
    
        
        fun client(`name`: kotlin.String): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_client(
        FfiConverterString.lower(`name`),status)
}
    )
    
        
        /**
         * relayUrl defaults to null and is lowered as an absent optional.
         */
        fun `coordinate`(`coordinate`: Coordinate, `relayUrl`: kotlin.String? = null): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_coordinate(
        FfiConverterTypeCoordinate.lower(`coordinate`),
        FfiConverterOptionalString.lower(`relayUrl`),status)
}
    )
    
        
        /**
         * The kind and the list of values are lowered separately and passed to the native
         * constructor together.
         */
        fun `custom`(`kind`: TagKind, `values`: List<kotlin.String>): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_custom(
        FfiConverterTypeTagKind.lower(`kind`),
        FfiConverterSequenceString.lower(`values`),status)
}
    )
    
        
        fun `description`(`description`: kotlin.String): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_description(
        FfiConverterString.lower(`description`),status)
}
    )
    
        
        /**
         * Lowers the event id through its own converter before the native call.
         */
        fun `event`(`eventId`: EventId): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_event(
        FfiConverterTypeEventId.lower(`eventId`),status)
}
    )
    
        
        fun `eventReport`(`eventId`: EventId, `report`: Report): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_event_report(
        FfiConverterTypeEventId.lower(`eventId`),
        FfiConverterTypeReport.lower(`report`),status)
}
    )
    
        
        /**
         * Lowers the timestamp through its own converter before the native call.
         */
        fun `expiration`(`timestamp`: Timestamp): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_expiration(
        FfiConverterTypeTimestamp.lower(`timestamp`),status)
}
    )
    
        
        /**
         * uniffiRustCallWithError turns a native error status into a NostrSdkException. The
         * factories that use plain uniffiRustCall declare no typed error.
         */
        @Throws(NostrSdkException::class)fun `fromStandardized`(`standardized`: TagStandard): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCallWithError(NostrSdkException) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_from_standardized(
        FfiConverterTypeTagStandard.lower(`standardized`),status)
}
    )
    
        
        fun `hashtag`(`hashtag`: kotlin.String): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_hashtag(
        FfiConverterString.lower(`hashtag`),status)
}
    )
    
        
        fun `identifier`(`identifier`: kotlin.String): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_identifier(
        FfiConverterString.lower(`identifier`),status)
}
    )
    
        
        /**
         * dimensions defaults to null; a failure reported by the native call surfaces as
         * NostrSdkException.
         */
        @Throws(NostrSdkException::class)fun `image`(`url`: kotlin.String, `dimensions`: ImageDimensions? = null): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCallWithError(NostrSdkException) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_image(
        FfiConverterString.lower(`url`),
        FfiConverterOptionalTypeImageDimensions.lower(`dimensions`),status)
}
    )
    
        
        /**
         * Builds a tag from raw strings, and input the native side rejects surfaces as
         * NostrSdkException.
         */
        @Throws(NostrSdkException::class)fun `parse`(`data`: List<kotlin.String>): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCallWithError(NostrSdkException) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_parse(
        FfiConverterSequenceString.lower(`data`),status)
}
    )
    
        
        /**
         * nonce crosses as an unsigned 64-bit value and difficulty as an unsigned byte, so
         * difficulty is limited to 0..255.
         */
        fun `pow`(`nonce`: kotlin.ULong, `difficulty`: kotlin.UByte): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_pow(
        FfiConverterULong.lower(`nonce`),
        FfiConverterUByte.lower(`difficulty`),status)
}
    )
    
        
        /**
         * Takes no arguments, so only the status out-parameter is passed to the native
         * constructor.
         */
        fun protected_(): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_protected(status)
}
    )
    
        
        /**
         * Lowers the public key through its own converter before the native call.
         */
        fun `publicKey`(`publicKey`: PublicKey): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_public_key(
        FfiConverterTypePublicKey.lower(`publicKey`),status)
}
    )
    
        
        /**
         * Both the public key and the report are lowered before the native call.
         */
        fun `publicKeyReport`(`publicKey`: PublicKey, `report`: Report): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_public_key_report(
        FfiConverterTypePublicKey.lower(`publicKey`),
        FfiConverterTypeReport.lower(`report`),status)
}
    )
    
        
        fun `reference`(`reference`: kotlin.String): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_reference(
        FfiConverterString.lower(`reference`),status)
}
    )
    
        
        /**
         * metadata is nullable but has no default, so callers must pass null explicitly to leave
         * it out.
         */
        @Throws(NostrSdkException::class)fun `relayMetadata`(`relayUrl`: kotlin.String, `metadata`: RelayMetadata?): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCallWithError(NostrSdkException) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_relay_metadata(
        FfiConverterString.lower(`relayUrl`),
        FfiConverterOptionalTypeRelayMetadata.lower(`metadata`),status)
}
    )
    
        
        /**
         * Lowers the title string and lifts the native result into a new Tag, the same path as the
         * other string-based factories.
         */
        fun `title`(`title`: kotlin.String): Tag =
    FfiConverterTypeTag.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_tag_title(
        FfiConverterString.lower(`title`),status)
}
    )
    
        
    }
    
}
