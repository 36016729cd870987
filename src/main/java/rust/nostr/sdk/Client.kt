package rust.nostr.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Kotlin handle to a native client. Once destroy() or close() has run and no call is in flight,
 * every later method call throws IllegalStateException from callWithPointer.
 */
open class Client : Disposable, AutoCloseable {

    /**
     * Takes ownership of pointer. It is freed once, by destroy/close or by the cleaner, so the
     * caller must not free it again.
     */
    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The cleaner also frees the native object if this wrapper becomes unreachable without
        // close(). clean() runs the action at most once, whichever path triggers it first.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Builds an instance that holds no native pointer.
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // pointer is null here, so the registered action does nothing when run.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * A client that signs with the given signer, if any.
     */
    constructor(`signer`: NostrSigner? = null) :
        this(
            uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_client_new(
        FfiConverterOptionalTypeNostrSigner.lower(`signer`), uniffiRustCallStatus)
}
        )

    /**
     * Null only for an instance built with NoPointer, and such an instance cannot run any method.
     */
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * Makes destroy() drop the ownership count only once. Without it, a second destroy() would
     * take away the count of an in-flight call and free the object under it.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * The count is 1 for ownership plus 1 for each callWithPointer in progress, and the native
     * object is freed when it reaches 0.
     */
    private val callCounter = AtomicLong(1)

    /**
     * The free happens once, because wasDestroyed lets only the first call decrement. Example:
     * destroy() with one call in flight takes the count from 2 to 1. That call's finally then
     * takes it from 1 to 0 and frees.
     */
    override fun destroy() {
        // The first call drops the reference taken at creation time.
        if (this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
            // Reached only when no call holds the pointer. Otherwise the last finishing call in
            // callWithPointer does the freeing.
            cleanable.clean()
        }
    }

    /**
     * destroy() is already safe to call from several threads. Calling close() twice, or after
     * destroy(), does nothing more.
     */
    @Synchronized
    override fun close() {
        // @Synchronized orders close() calls among themselves only. destroy() and callWithPointer
        // do not take this lock.
        this.destroy()
    }

    /**
     * Runs block with a fresh clone of the native handle while holding one extra count. The loop
     * only increments when the count is neither 0 nor Long.MAX_VALUE, so a call can never revive
     * an object that has already been freed. The compareAndSet retries if another thread changes
     * the count between the read and the write.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Keep the native object alive for the duration of the call.
        do {
            val c = this.callCounter.get()
            // Zero means destroy() and every in-flight call have released their counts, and the
            // native object is already freed or about to be.
            if (c == 0L) {
                // The count never rises again from 0, so every call made after the free fails
                // here.
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // This guard stops c + 1 from wrapping to a negative count, which would make later
            // decrements never reach zero.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        try {
            // The clone is taken after the increment, so the object cannot be freed while it is
            // being cloned. If cloning or block throws, finally still gives the count back.
            return block(this.uniffiClonePointer())
        } finally {
            // If destroy() ran while this call was in flight, this decrement is the last one. The
            // native object is then freed here instead of in destroy().
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * This holds the raw pointer, not the Client. A reference back to the Client would keep it
     * reachable and the cleaner would never fire.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * Runs from whichever path calls clean() first: destroy(), the last in-flight call, or the
         * cleaner.
         */
        override fun run() {
            // A null pointer, from the NoPointer constructor, skips the native free.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_client(ptr, status)
                }
            }
        }
    }

    /**
     * Each call gets its own clone, and the callee consumes it. The pointer held by this object
     * stays valid until the clean action frees it. This throws NullPointerException for an
     * instance built with NoPointer.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_client(pointer!!, status)
        }
    }

    
    /**
     * Adds a relay by its ws:// URL; false if the client has it already. It connects on connect().
     */
    @Throws(NostrSdkException::class)
    suspend fun `addRelay`(`url`: String): Boolean {
        // callWithPointer runs here, as an argument, before uniffiRustCallAsync starts awaiting.
        // The extra count covers only the creation of the native future, and the awaited work uses
        // the clone passed in. The _i8 poll, complete and free functions match the Boolean result,
        // which comes back as a byte for FfiConverterBoolean.lift.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_add_relay(
                    it,
                    FfiConverterString.lower(`url`),
                )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_i8(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_i8(future) },
        // lift function
        { FfiConverterBoolean.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * Connects to every relay that is not connected, and returns once each has connected or failed.
     */
    @Throws(NostrSdkException::class)
    suspend fun `connect`() {
        // The _void functions match a call with no result, and the lift function just yields Unit.
        // Errors come back through NostrSdkException.ErrorHandler as the NostrSdkException named
        // in @Throws.
        uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_connect(
                    it,
                )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_void(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(future) },
        // lift function
        { Unit },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * Signs the builder's event with the client's signer and sends it to these relays.
     */
    @Throws(NostrSdkException::class)
    suspend fun `sendEventBuilderTo`(`urls`: List<String>, `builder`: EventBuilder): SendEventOutput {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_send_event_builder_to(
                    it,
                    FfiConverterSequenceString.lower(`urls`),
                    FfiConverterTypeEventBuilder.lower(`builder`),
                )
        },
        ClientSendEventBuilderToPoll,
        ClientSendEventBuilderToComplete,
        ClientSendEventBuilderToFree,
        // lift function
        { FfiConverterTypeSendEventOutput.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * Sends the event to these relays: which accepted it, and why the others did not.
     */
    @Throws(NostrSdkException::class)
    suspend fun `sendEventTo`(`urls`: List<String>, `event`: Event): SendEventOutput {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_send_event_to(
                    it,
                    FfiConverterSequenceString.lower(`urls`),
                    FfiConverterTypeEvent.lower(`event`),
                )
        },
        ClientSendEventToPoll,
        ClientSendEventToComplete,
        ClientSendEventToFree,
        // lift function
        { FfiConverterTypeSendEventOutput.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * Sends a raw client message to these relays.
     */
    @Throws(NostrSdkException::class)
    suspend fun `sendMsgTo`(`urls`: List<String>, `msg`: ClientMessage): Output {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_send_msg_to(
                    it,
                    FfiConverterSequenceString.lower(`urls`),
                    FfiConverterTypeClientMessage.lower(`msg`),
                )
        },
        ClientSendMsgToPoll,
        ClientSendMsgToComplete,
        ClientSendMsgToFree,
        // lift function
        { FfiConverterTypeOutput.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * Publishes the metadata as a kind-0 event to every relay.
     */
    @Throws(NostrSdkException::class)
    suspend fun `setMetadata`(`metadata`: Metadata): SendEventOutput {
        // Goes to every relay of the client. Use sendEventBuilderTo to pick the relays instead.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_set_metadata(
                    it,
                    FfiConverterTypeMetadata.lower(`metadata`),
                )
        },
        ClientSetMetadataPoll,
        ClientSetMetadataComplete,
        ClientSetMetadataFree,
        // lift function
        { FfiConverterTypeSendEventOutput.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * Closes every relay connection; the client can't be used afterwards.
     */
    @Throws(NostrSdkException::class)
    suspend fun `shutdown`() {
        // shutdown() does not free the native object. The wrapper keeps its pointer until close(),
        // destroy() or the cleaner frees it.
        uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_shutdown(
                    it,
                )
        },
        ClientShutdownPoll,
        ClientShutdownComplete,
        ClientShutdownFree,
        // lift function
        { Unit },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * Signs the builder's event with the client's signer, without sending it.
     */
    @Throws(NostrSdkException::class)
    suspend fun `signEventBuilder`(`builder`: EventBuilder): Event {
        // Only signs and sends nothing, so the returned Event can later be given to sendEventTo.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_sign_event_builder(
                    it,
                    FfiConverterTypeEventBuilder.lower(`builder`),
                )
        },
        ClientSignEventBuilderPoll,
        ClientSignEventBuilderComplete,
        ClientSignEventBuilderFree,
        // lift function
        { FfiConverterTypeEvent.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * The client's signer; NostrSdkException if it has none.
     */
    @Throws(NostrSdkException::class)
    suspend fun `signer`(): NostrSigner {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_signer(
                    it,
                )
        },
        ClientSignerPoll,
        ClientSignerComplete,
        ClientSignerFree,
        // lift function
        { FfiConverterTypeNostrSigner.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * Hands the handler each event of the client's subscriptions and each relay message, one after the other, until the client shuts down.
     */
    @Throws(NostrSdkException::class)
    suspend fun `handleNotifications`(`handler`: HandleNotification) {
        // This suspends for as long as the client runs, so call it from its own coroutine. As with
        // addRelay, the call count is released once the native future exists, not when the wait
        // ends.
        uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_handle_notifications(
                    it,
                    FfiConverterTypeHandleNotification.lower(`handler`),
                )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_void(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(future) },
        // lift function
        { Unit },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * Subscribes to the events that match the filter on every connected relay.
     */
    @Throws(NostrSdkException::class)
    suspend fun `subscribe`(`filter`: Filter): SubscribeOutput {
        // SubscribeOutput comes back serialized, so the rust_buffer functions are used and the
        // record is lifted from the buffer.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_subscribe(
                    it,
                    FfiConverterTypeFilter.lower(`filter`),
                )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterTypeSubscribeOutput.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * Sends a NIP-17 private message to the receiver, gift wrapped with the client's signer, to every relay.
     */
    @Throws(NostrSdkException::class)
    suspend fun `sendPrivateMsg`(`receiver`: PublicKey, `message`: String): SendEventOutput {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_send_private_msg(
                    it,
                    FfiConverterTypePublicKey.lower(`receiver`),
                    FfiConverterString.lower(`message`),
                )
        },
        ClientSendPrivateMsgPoll,
        ClientSendPrivateMsgComplete,
        ClientSendPrivateMsgFree,
        // lift function
        { FfiConverterTypeSendEventOutput.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * Sends a NIP-17 private message to the receiver, gift wrapped with the client's signer, to these relays.
     */
    @Throws(NostrSdkException::class)
    suspend fun `sendPrivateMsgTo`(`urls`: List<String>, `receiver`: PublicKey, `message`: String): SendEventOutput {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_send_private_msg_to(
                    it,
                    FfiConverterSequenceString.lower(`urls`),
                    FfiConverterTypePublicKey.lower(`receiver`),
                    FfiConverterString.lower(`message`),
                )
        },
        ClientSendPrivateMsgToPoll,
        ClientSendPrivateMsgToComplete,
        ClientSendPrivateMsgToFree,
        // lift function
        { FfiConverterTypeSendEventOutput.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * The client's relay of this URL; NostrSdkException if it has none.
     */
    @Throws(NostrSdkException::class)
    suspend fun `relay`(`url`: String): Relay {
        // The pointer functions carry an object handle, which FfiConverterTypeRelay.lift turns
        // into a Relay. An unknown URL ends as NostrSdkException, never as null.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_relay(
                    it,
                    FfiConverterString.lower(`url`),
                )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_pointer(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_pointer(future) },
        // lift function
        { FfiConverterTypeRelay.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * The client's relays by URL.
     */
    @Throws(NostrSdkException::class)
    suspend fun `relays`(): Map<String, Relay> {
        // The whole map comes back in one buffer and is lifted into a Map from URL to Relay.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_client_relays(
                    it,
                )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterMapStringTypeRelay.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }

}
