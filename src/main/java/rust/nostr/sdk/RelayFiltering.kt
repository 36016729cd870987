/*
 * Wraps a native Rust relay-filtering object reached through JNA, with methods to add, remove,
 * clear and query event IDs and public keys and to read or change the filtering mode. Every method
 * borrows the native handle through callWithPointer, which raises a shared call counter, hands the
 * block a cloned pointer, and lowers the counter afterwards. When the counter reaches zero the
 * cleaner frees the native object. Suspend methods lower their arguments, start a native future
 * inside callWithPointer and pass it to uniffiRustCallAsync with matching poll, complete and free
 * objects plus a lift lambda. mode and updateMode instead run synchronously through
 * uniffiRustCall.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Both destroy and close (and so Kotlin's use on AutoCloseable) release the native object through
 * the same call counter.
 */
open class RelayFiltering: Disposable, AutoCloseable, RelayFilteringInterface
{

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The clean action holds only the raw pointer, not this wrapper, so cleanable.clean() can
        // free the native object without reaching back into the Kotlin instance.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // pointer was just set to null, so the registered action finds nothing to free and
        // cleaning does nothing.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed = AtomicBoolean(false)
    // Starts at 1 to stand for the wrapper's own reference, which destroy removes. Each running
    // call adds one, so the native object is freed only once the wrapper is destroyed and no call
    // is still running.
    private val callCounter = AtomicLong(1)

    // Example: with one call running the counter is 2. destroy drops it to 1, and the call's own
    // decrement later reaches 0 and cleans, so a pointer in use is not freed mid-call. A second
    // destroy finds wasDestroyed already true and changes nothing.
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
        // Repeated close calls are harmless because destroy ignores every call after the first.
        this.destroy()
    }

    // The count is taken before block runs, so a concurrent destroy cannot free the object
    // meanwhile. block gets a pointer from uniffiClonePointer, not the stored one.
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // The value is read again on each pass. If another thread changes the counter between
            // this read and compareAndSet, the set fails and both checks run again.
            val c = this.callCounter.get()
            // Zero means the final decrement already happened and the pointer may be freed, so
            // reuse is refused.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Stops c + 1 from wrapping to a negative value, which would defeat the zero check
            // above.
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
                // If destroy ran while block was executing, this is the decrement that reaches
                // zero and frees the object.
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // A null pointer, as set by the NoPointer constructor, skips the native free call.
            pointer?.let { ptr ->
                uniffiRustCall() { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_relayfiltering(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        // Asks the native side for a clone of the handle for one call. The !! throws when the
        // wrapper was built with NoPointer.
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_relayfiltering(pointer!!, status)
        }
    }

    override suspend fun addIds(`ids`: List<EventId>) {
        // callWithPointer wraps only the creation of the native future. The call count is released
        // once the future exists, not when it completes. The RelayFilteringAddIds objects poll, complete and free
        // that future.
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayfiltering_add_ids(
                    thisPtr,
                    FfiConverterSequenceTypeEventId.lower(`ids`),
                )
            },
            RelayFilteringAddIdsPoll,
            RelayFilteringAddIdsComplete,
            RelayFilteringAddIdsFree,
            // lift function
            { Unit },
            // Error FFI converter
            UniffiNullRustCallStatusErrorHandler,
        )
    }
    override suspend fun addPublicKeys(`publicKeys`: List<PublicKey>) {
        // The list is lowered to its FFI form inside the block, before the native future is
        // created. The lift lambda discards the result and yields Unit.
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayfiltering_add_public_keys(
                    thisPtr,
                    FfiConverterSequenceTypePublicKey.lower(`publicKeys`),
                )
            },
            RelayFilteringAddPublicKeysPoll,
            RelayFilteringAddPublicKeysComplete,
            RelayFilteringAddPublicKeysFree,
            // lift function
            { Unit },
            // Error FFI converter
            UniffiNullRustCallStatusErrorHandler,
        )
    }
    override suspend fun clear() {
        // Passes only the handle. It uses the same async pattern as the other mutators and returns
        // Unit.
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayfiltering_clear(thisPtr,
            )
        },
        RelayFilteringClearPoll,
        RelayFilteringClearComplete,
        RelayFilteringClearFree,
        // lift function
        { Unit },
        
        // Error FFI converter
        UniffiNullRustCallStatusErrorHandler,
        )
    }
    override suspend fun hasId(`id`: EventId): Boolean {
        // The completed future's raw value goes through FfiConverterBoolean.lift to become the
        // returned Boolean.
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayfiltering_has_id(
                    thisPtr,
                    FfiConverterTypeEventId.lower(`id`),
                )
            },
            RelayFilteringHasIdPoll,
            RelayFilteringHasIdComplete,
            RelayFilteringHasIdFree,
            // lift function
            { FfiConverterBoolean.lift(it) },
            // Error FFI converter
            UniffiNullRustCallStatusErrorHandler,
        )
    }
    override suspend fun hasPublicKey(`publicKey`: PublicKey): Boolean {
        // Same shape as hasId, but it lowers a single PublicKey.
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayfiltering_has_public_key(
                    thisPtr,
                    FfiConverterTypePublicKey.lower(`publicKey`),
                )
            },
            RelayFilteringHasPublicKeyPoll,
            RelayFilteringHasPublicKeyComplete,
            RelayFilteringHasPublicKeyFree,
            // lift function
            { FfiConverterBoolean.lift(it) },
            // Error FFI converter
            UniffiNullRustCallStatusErrorHandler,
        )
    }
    override fun `mode`(): RelayFilteringMode {
            // Runs synchronously. callWithPointer returns and releases its count first, then the
            // raw value is lifted into a RelayFilteringMode.
            return FfiConverterTypeRelayFilteringMode.lift(
            callWithPointer {
                    uniffiRustCall() { _status ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayfiltering_mode(it, _status)
            }
        }
        )
    }
    override suspend fun overwritePublicKeys(`publicKeys`: List<PublicKey>) {
        // Same lowering as addPublicKeys, but it calls the native overwrite function.
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayfiltering_overwrite_public_keys(
                    thisPtr,
                    FfiConverterSequenceTypePublicKey.lower(`publicKeys`),
                )
            },
            RelayFilteringOverwritePublicKeysPoll,
            RelayFilteringOverwritePublicKeysComplete,
            RelayFilteringOverwritePublicKeysFree,
            // lift function
            { Unit },
            // Error FFI converter
            UniffiNullRustCallStatusErrorHandler,
        )
    }
    override suspend fun removeId(`id`: EventId) {
        // Lowers one EventId with the single-value converter, whereas removeIds uses the sequence
        // converter.
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayfiltering_remove_id(
                    thisPtr,
                    FfiConverterTypeEventId.lower(`id`),
                )
            },
            RelayFilteringRemoveIdPoll,
            RelayFilteringRemoveIdComplete,
            RelayFilteringRemoveIdFree,
            // lift function
            { Unit },
            // Error FFI converter
            UniffiNullRustCallStatusErrorHandler,
        )
    }
    override suspend fun removeIds(`ids`: List<EventId>) {
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayfiltering_remove_ids(
                    thisPtr,
                    FfiConverterSequenceTypeEventId.lower(`ids`),
                )
            },
            RelayFilteringRemoveIdsPoll,
            RelayFilteringRemoveIdsComplete,
            RelayFilteringRemoveIdsFree,
            // lift function
            { Unit },
            // Error FFI converter
            UniffiNullRustCallStatusErrorHandler,
        )
    }
    override suspend fun removePublicKey(`publicKey`: PublicKey) {
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayfiltering_remove_public_key(
                    thisPtr,
                    FfiConverterTypePublicKey.lower(`publicKey`),
                )
            },
            RelayFilteringRemovePublicKeyPoll,
            RelayFilteringRemovePublicKeyComplete,
            RelayFilteringRemovePublicKeyFree,
            // lift function
            { Unit },
            // Error FFI converter
            UniffiNullRustCallStatusErrorHandler,
        )
    }
    override suspend fun removePublicKeys(`ids`: List<PublicKey>) {
        // The parameter is named ids but carries PublicKey values, lowered with the PublicKey
        // sequence converter.
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayfiltering_remove_public_keys(
                    thisPtr,
                    FfiConverterSequenceTypePublicKey.lower(`ids`),
                )
            },
            RelayFilteringRemovePublicKeysPoll,
            RelayFilteringRemovePublicKeysComplete,
            RelayFilteringRemovePublicKeysFree,
            // lift function
            { Unit },
            // Error FFI converter
            UniffiNullRustCallStatusErrorHandler,
        )
    }
    // Expression body: the function returns whatever callWithPointer yields from uniffiRustCall.
    // The mode is lowered inside the block, so conversion happens while the count is held.
    override fun `updateMode`(`mode`: RelayFilteringMode)  =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayfiltering_update_mode(it, FfiConverterTypeRelayFilteringMode.lower(`mode`), _status)
    }
    }
    
    
    companion object {

        /**
         * Creates a fresh native object through the blacklist constructor, and
         * FfiConverterTypeRelayFiltering.lift wraps the returned handle as a RelayFiltering.
         */
        fun `blacklist`(): RelayFiltering {
            return FfiConverterTypeRelayFiltering.lift(
            
            uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_relayfiltering_blacklist(_status)
        })
        }
        
        /**
         * Works like blacklist, but calls the native whitelist constructor.
         */
        fun `whitelist`(): RelayFiltering {
            return FfiConverterTypeRelayFiltering.lift(
            
            uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_relayfiltering_whitelist(_status)
        })
        }
        
    }
    
    
}
