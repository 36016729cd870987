/*
 * Wraps a native database handle in a Kotlin object and exposes its operations as suspend
 * functions that go through the shared FFI layer. Each operation borrows the handle through
 * callWithPointer, which raises a shared call counter, passes a cloned pointer to a native method
 * that returns a future, and then lowers the counter. uniffiRustCallAsync polls, completes and
 * frees that future, lifts the result into a Kotlin type and maps native errors to
 * NostrSdkException. destroy or close drops the object's own count, and the registered cleaner
 * frees the handle once the count reaches zero.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class NostrDatabase: Disposable, AutoCloseable, NostrDatabaseInterface {
    
    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     * Creates an object that holds no native pointer.
     */
    constructor(noPointer: NoPointer) {
        // With a null pointer, the clean action registered below has nothing to free, so cleaning
        // this object never reaches the native free call.
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }
    
    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Null only for objects built with the NoPointer constructor.
     */
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at 1 for the object's own reference, and each call in progress adds one. For example,
     * with one call running the count is 2; destroy lowers it to 1, and that call's finally block
     * lowers it to 0 and cleans.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    /**
     * Calls after the first do nothing, even when made concurrently, so the owning count is
     * released at most once.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        // Delegates to destroy, so a use block and an explicit destroy share the same single
        // release.
        this.destroy()
    }

    /**
     * Runs block while the count stays above zero, so the cleaner cannot free the handle during
     * the call. Throws IllegalStateException once the count has reached zero.
     */
    internal inline fun<R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // The count is reread on each retry because another thread may change it between get
            // and compareAndSet.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refusing at Long.MAX_VALUE keeps c + 1 from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached when destroy ran while this call was in progress, so the last call to
                // finish performs the clean.
                cleanable.clean()
            }
        }
    }

    // Frees the native pointer when the object is cleaned.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // Skips the native free for objects created without a pointer.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_nostrdatabase(ptr, status)
                }
            }
        }
    }

    /**
     * Each call gets its own native clone of the handle. The !! throws NullPointerException on an
     * object created with NoPointer.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_nostrdatabase(pointer!!, status)
        }
    }

    companion object {
        @Throws(NostrSdkException::class)
        fun lmdb(`path`: kotlin.String): NostrDatabase {
            // Failure reported through the status becomes NostrSdkException, and the returned
            // pointer is lifted into a new NostrDatabase.
            return FfiConverterTypeNostrDatabase.lift(
    uniffiRustCallWithError(NostrSdkException) { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_nostrdatabase_lmdb(
        FfiConverterString.lower(`path`),
        _status)
}
            )
        }
        

    }

    @Throws(NostrSdkException::class) 
    override suspend fun `count`(`filter`: Filter): kotlin.ULong {
        // callWithPointer returns as soon as the native method hands back a future handle, so the
        // count is lowered before that future is polled. The u64 poll, complete and free functions
        // drive the future, and FfiConverterULong lifts the 64-bit result.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_count(
                    it,
                    FfiConverterTypeFilter.lower(`filter`),
                )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_u64(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_u64(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_u64(future) },
        // lift function
        { FfiConverterULong.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    

    @Throws(NostrSdkException::class)
    override suspend fun `delete`(`filter`: Filter) {
        // No value is lifted here; the Unit lambda only marks completion, and failures still
        // surface as NostrSdkException through the error handler.
        uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_delete(
                    it,
                    FfiConverterTypeFilter.lower(`filter`),
                )
        },
        NostrDatabaseDeletePoll,
        NostrDatabaseDeleteComplete,
        NostrDatabaseDeleteFree,
        // lift function
        { Unit },
        
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    

    @Throws(NostrSdkException::class)
    override suspend fun `eventById`(`eventId`: EventId): Event? {
        // The buffer future variants are used because the result is an optional native object
        // handle that FfiConverterOptionalTypeEvent reads.
        return uniffiRustCallAsync(
        callWithPointer {
            // An empty optional lifts to null, so a missing event is returned as null rather than
            // thrown.
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_event_by_id(
                    it,
                    FfiConverterTypeEventId.lower(`eventId`),
                )
        },
        NostrDatabaseEventByIdPoll,
        NostrDatabaseEventByIdComplete,
        NostrDatabaseEventByIdFree,
        // lift function
        { FfiConverterOptionalTypeEvent.lift(it) },
        
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    

    @Throws(NostrSdkException::class)
    override suspend fun `metadata`(`publicKey`: PublicKey): Metadata? {
        return uniffiRustCallAsync(
        callWithPointer {
            // As with eventById, an empty optional result lifts to null.
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_metadata(
                    it,
                    FfiConverterTypePublicKey.lower(`publicKey`),
                )
        },
        NostrDatabaseMetadataPoll,
        NostrDatabaseMetadataComplete,
        NostrDatabaseMetadataFree,
        // lift function
        { FfiConverterOptionalTypeMetadata.lift(it) },
        
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    

    @Throws(NostrSdkException::class)
    override suspend fun `query`(`filter`: Filter): Events {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_query(
                    it,
                    FfiConverterTypeFilter.lower(`filter`),
                )
        },
        NostrDatabaseQueryPoll,
        NostrDatabaseQueryComplete,
        NostrDatabaseQueryFree,
        // lift function
        { FfiConverterTypeEvents.lift(it) },
        
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    

    @Throws(NostrSdkException::class)
    override suspend fun `saveEvent`(`event`: Event): SaveEventStatus {
        // The native outcome of storing the lowered event is lifted into a SaveEventStatus.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_save_event(
                    it,
                    FfiConverterTypeEvent.lower(`event`),
                )
        },
        NostrDatabaseSaveEventPoll,
        NostrDatabaseSaveEventComplete,
        NostrDatabaseSaveEventFree,
        // lift function
        { FfiConverterTypeSaveEventStatus.lift(it) },
        
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    

    @Throws(NostrSdkException::class)
    override suspend fun `wipe`() {
        // Passes only the handle, and completion lifts to Unit as in delete.
        uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_wipe(
                    it,
                )
        },
        NostrDatabaseWipePoll,
        NostrDatabaseWipeComplete,
        NostrDatabaseWipeFree,
        // lift function
        { Unit },
        
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    

}
