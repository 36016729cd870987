package rust.nostr.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Wraps one native client. All methods are suspend functions that start a native future and lift
 * its result. Errors arrive as NostrSdkException.
 */
open class NostrConnect : Disposable, AutoCloseable {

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
     * A NIP-46 client of the remote signer of the bunker URI, signing its requests with the app
     * keys; each request waits up to the timeout for its answer. It connects on the first request.
     */
    @Throws(NostrSdkException::class)
    constructor(`uri`: NostrConnectUri, `appKeys`: Keys, `timeout`: java.time.Duration) :
        this(
            uniffiRustCallWithError(NostrSdkException) { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_nostrconnect_new(
        FfiConverterTypeNostrConnectUri.lower(`uri`), FfiConverterTypeKeys.lower(`appKeys`), FfiConverterDuration.lower(`timeout`), uniffiRustCallStatus)
}
        )

    /**
     * Null only for NoPointer instances, which cannot make native calls.
     */
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * Guards the single decrement of the ownership count. A repeated destroy() would otherwise
     * free the object under a running call.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * The count is 1 for ownership plus 1 for each callWithPointer in progress, and the native
     * object is freed when it reaches 0.
     */
    private val callCounter = AtomicLong(1)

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
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // This guard stops c + 1 from wrapping to a negative count, which would make later
            // decrements never reach zero.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        try {
            // Async methods leave this block as soon as the future is created. The extra count
            // therefore covers starting the future, not waiting on it.
            return block(this.uniffiClonePointer())
        } finally {
            // If destroy() ran while this call was in flight, this decrement is the last one. The
            // native object is then freed here instead of in destroy().
            if (this.callCounter.decrementAndGet() == 0L) {
                // This can run on the thread that finishes the call, not the one that called
                // close().
                cleanable.clean()
            }
        }
    }

    /**
     * This holds the raw pointer, not the NostrConnect. A reference back to the NostrConnect would keep it
     * reachable and the cleaner would never fire.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // A null pointer, from the NoPointer constructor, skips the native free.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_nostrconnect(ptr, status)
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
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_nostrconnect(pointer!!, status)
        }
    }

    
    /**
     * The bunker URI of the remote signer: bunker://<remote public key>?relay=<url>, with the secret if any.
     */
    @Throws(NostrSdkException::class)
    suspend fun `bunkerUri`(): NostrConnectUri {
        // The block only creates the future and returns its handle. The count from callWithPointer
        // is released before the future is polled, and the future works from the cloned handle it
        // was given.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrconnect_bunker_uri(
                    it,
                )
        },
        NostrConnectBunkerUriPoll,
        NostrConnectBunkerUriComplete,
        NostrConnectBunkerUriFree,
        // lift function
        { FfiConverterTypeNostrConnectUri.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * The public key that the remote signer signs with.
     */
    @Throws(NostrSdkException::class)
    suspend fun `getPublicKey`(): PublicKey {
        // As in bunkerUri, the Poll, Complete and Free helpers must all belong to this one future,
        // since all three act on the handle the block returned.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrconnect_get_public_key(
                    it,
                )
        },
        NostrConnectGetPublicKeyPoll,
        NostrConnectGetPublicKeyComplete,
        NostrConnectGetPublicKeyFree,
        // lift function
        { FfiConverterTypePublicKey.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * Has the remote signer sign the event; the signed event is verified.
     */
    @Throws(NostrSdkException::class)
    suspend fun `signEvent`(`unsignedEvent`: UnsignedEvent): Event {
        // unsignedEvent is lowered inside the block, while the count is held, and passed to native
        // code together with the cloned handle.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrconnect_sign_event(
                    it,
                    FfiConverterTypeUnsignedEvent.lower(`unsignedEvent`),
                )
        },
        NostrConnectSignEventPoll,
        NostrConnectSignEventComplete,
        NostrConnectSignEventFree,
        // lift function
        { FfiConverterTypeEvent.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * NIP-04 encryption by the remote signer, to the public key.
     */
    @Throws(NostrSdkException::class)
    suspend fun `nip04Encrypt`(`publicKey`: PublicKey, `content`: String): String {
        // The encrypted text is lifted only after the future completes. A failure is raised
        // through NostrSdkException.ErrorHandler instead.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrconnect_nip04_encrypt(
                    it,
                    FfiConverterTypePublicKey.lower(`publicKey`),
                    FfiConverterString.lower(`content`),
                )
        },
        NostrConnectNip04EncryptPoll,
        NostrConnectNip04EncryptComplete,
        NostrConnectNip04EncryptFree,
        // lift function
        { FfiConverterString.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * NIP-04 decryption by the remote signer, from the public key.
     */
    @Throws(NostrSdkException::class)
    suspend fun `nip04Decrypt`(`publicKey`: PublicKey, `encryptedContent`: String): String {
        // A failed decryption is raised as NostrSdkException rather than returned as text.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrconnect_nip04_decrypt(
                    it,
                    FfiConverterTypePublicKey.lower(`publicKey`),
                    FfiConverterString.lower(`encryptedContent`),
                )
        },
        NostrConnectNip04DecryptPoll,
        NostrConnectNip04DecryptComplete,
        NostrConnectNip04DecryptFree,
        // lift function
        { FfiConverterString.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * NIP-44 encryption by the remote signer, to the public key.
     */
    @Throws(NostrSdkException::class)
    suspend fun `nip44Encrypt`(`publicKey`: PublicKey, `content`: String): String {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrconnect_nip44_encrypt(
                    it,
                    FfiConverterTypePublicKey.lower(`publicKey`),
                    FfiConverterString.lower(`content`),
                )
        },
        NostrConnectNip44EncryptPoll,
        NostrConnectNip44EncryptComplete,
        NostrConnectNip44EncryptFree,
        // lift function
        { FfiConverterString.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * NIP-44 decryption by the remote signer, from the public key.
     */
    @Throws(NostrSdkException::class)
    suspend fun `nip44Decrypt`(`publicKey`: PublicKey, `payload`: String): String {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrconnect_nip44_decrypt(
                    it,
                    FfiConverterTypePublicKey.lower(`publicKey`),
                    FfiConverterString.lower(`payload`),
                )
        },
        NostrConnectNip44DecryptPoll,
        NostrConnectNip44DecryptComplete,
        NostrConnectNip44DecryptFree,
        // lift function
        { FfiConverterString.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
}
