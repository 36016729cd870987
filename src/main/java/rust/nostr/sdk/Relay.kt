/*
 * Drives a native relay from Kotlin: connecting, listing and closing subscriptions, and
 * reconciling events with the relay. Each suspend method starts a native future inside
 * callWithPointer. It then hands the future's handle to uniffiRustCallAsync with that method's
 * poll, complete and free functions, a lift step and NostrSdkException.ErrorHandler for failures.
 * The native relay's lifetime follows a counter-and-cleaner scheme: the object holds one count,
 * each running call adds one, and the last release frees the relay.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class Relay : Disposable, AutoCloseable {

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The cleaner frees the native relay if this instance becomes unreachable before destroy
        // is called.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // No native object exists here, and the action's null check makes it do nothing.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed = AtomicBoolean(false)
    /**
     * 1 is the instance's own reference, and each callWithPointer in progress adds one. 0 means
     * the native relay has been freed, and later calls throw IllegalStateException.
     */
    private val callCounter = AtomicLong(1)

    override fun destroy() {
        // Only the first destroy lowers the counter. If a call is still running, that call's own
        // release reaches zero and frees the relay instead.
        if (this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * The loop retries the compareAndSet when another thread changed the counter between get and
     * set.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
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
            // The block receives a clone from clone_relay, not the stored pointer.
            return block(this.uniffiClonePointer())
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * Holds only the raw pointer, so the registered Relay can still become unreachable. run frees
     * the native relay and does nothing for a null pointer.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_relay(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_relay(pointer!!, status)
        }
    }

    
    /**
     * Connects now, unless connected; NostrSdkException if the relay can't be reached within the timeout.
     */
    @Throws(NostrSdkException::class)
    suspend fun `tryConnect`(`timeout`: java.time.Duration) {
        uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_try_connect(
                    it,
                    FfiConverterDuration.lower(`timeout`),
                )
        },
        RelayTryConnectPoll,
        RelayTryConnectComplete,
        RelayTryConnectFree,
        // lift function
        RelayTryConnectLift,
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * The open subscriptions on this relay: id to filter.
     */
    @Throws(NostrSdkException::class)
    suspend fun `subscriptions`(): Map<String, Filter> {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_subscriptions(
                    it,
                )
        },
        RelaySubscriptionsPoll,
        RelaySubscriptionsComplete,
        RelaySubscriptionsFree,
        // lift function
        RelaySubscriptionsLift,
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * Closes the subscription (CLOSE).
     */
    @Throws(NostrSdkException::class)
    suspend fun `unsubscribe`(`id`: String) {
        uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_unsubscribe(
                    it,
                    FfiConverterString.lower(`id`),
                )
        },
        RelayUnsubscribePoll,
        RelayUnsubscribeComplete,
        RelayUnsubscribeFree,
        // lift function
        { Unit },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * Closes every subscription.
     */
    @Throws(NostrSdkException::class)
    suspend fun `unsubscribeAll`() {
        uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_unsubscribe_all(
                    it,
                )
        },
        RelayUnsubscribeAllPoll,
        RelayUnsubscribeAllComplete,
        RelayUnsubscribeAllFree,
        // lift function
        { Unit },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * Reconciles the client's database with the relay for the filter, in the direction of the options.
     */
    @Throws(NostrSdkException::class)
    suspend fun `sync`(`filter`: Filter, `opts`: SyncOptions): ReconciliationOutput {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_sync(
                    it,
                    FfiConverterTypeFilter.lower(`filter`),
                    FfiConverterTypeSyncOptions.lower(`opts`),
                )
        },
        RelaySyncPoll,
        RelaySyncComplete,
        RelaySyncFree,
        // lift function
        { FfiConverterTypeReconciliationOutput.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * As sync, with the given items as the local side.
     */
    @Throws(NostrSdkException::class)
    suspend fun `syncWithItems`(`filter`: Filter, `items`: List<NegentropyItem>, `opts`: SyncOptions): ReconciliationOutput {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_sync_with_items(
                    it,
                    FfiConverterTypeFilter.lower(`filter`),
                    FfiConverterSequenceTypeNegentropyItem.lower(`items`),
                    FfiConverterTypeSyncOptions.lower(`opts`),
                )
        },
        RelaySyncWithItemsPoll,
        RelaySyncWithItemsComplete,
        RelaySyncWithItemsFree,
        // lift function
        { FfiConverterTypeReconciliationOutput.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
}
