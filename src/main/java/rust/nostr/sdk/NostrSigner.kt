/*
 * Wraps a native signer handle in a Kotlin object whose lifetime is tracked by a call counter. The
 * counter starts at one for the creation reference; callWithPointer raises it around each native
 * call and destroy drops the creation reference, so clean runs when the count reaches zero,
 * whichever happens last. Each suspend method starts its native call with a cloned pointer, then
 * hands the returned future to uniffiRustCallAsync with poll, complete and free functions of one
 * result kind plus a lift. The companion builds signers from keys or a custom Kotlin signer.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class NostrSigner : Disposable, AutoCloseable {

    /**
     * Takes ownership of the native pointer; the registered clean action holds only that pointer.
     */
    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Builds an instance that holds no native pointer.
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        // The pointer is null here, so the clean action registered next frees nothing, and
        // uniffiClonePointer would throw on its pointer!!.
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for the creation reference; each call in flight adds one, and 0 means clean has
     * been triggered.
     */
    private val callCounter = AtomicLong(1)

    /**
     * Example: with no call running the count goes 1 to 0 and clean runs here; with one call
     * running it goes 2 to 1 and that call's finally cleans. Repeated destroys do nothing because
     * wasDestroyed is already true.
     */
    override fun destroy() {
        // The first call drops the reference taken at creation time.
        if (this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    /**
     * The lock only serializes close callers; destroy relies on its atomics alone.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * The block receives a fresh clone of the pointer, not the stored one, and its result is
     * returned as is.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Keep the native object alive for the duration of the call.
        do {
            // Read, check, then compare-and-set; if another thread changed the count in between,
            // the loop retries with the new value.
            val c = this.callCounter.get()
            // Zero means clean has run or is running, so no new call may start.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuses to increment past Long.MAX_VALUE instead of wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        try {
            // If cloning or the block throws, the finally still gives back this call's count.
            return block(this.uniffiClonePointer())
        } finally {
            // When destroy ran during this call, this decrement is the one reaching 0, so the call
            // triggers clean itself.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * This holds the raw pointer, not the NostrSigner. A reference back to the NostrSigner would keep it
     * reachable and the cleaner would never fire.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * A null pointer, as from the NoPointer constructor, skips the native free.
         */
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_nostrsigner(ptr, status)
                }
            }
        }
    }

    /**
     * Makes a native call for a new pointer to the same signer; needs a non-null pointer, since
     * pointer!! throws otherwise.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_nostrsigner(pointer!!, status)
        }
    }

    
    /**
     * The public key of the signer.
     */
    @Throws(NostrSdkException::class)
    suspend fun `getPublicKey`(): PublicKey {
        // Arguments are evaluated first, so the native method starts, and the count is released,
        // before the returned future is awaited. Poll, complete and free all use the pointer kind,
        // matching the PublicKey lift.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrsigner_get_public_key(
                    it,
                )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_pointer(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_pointer(future) },
        // lift function
        { FfiConverterTypePublicKey.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * NIP-04 encrypts the content for the public key.
     */
    @Throws(NostrSdkException::class)
    suspend fun `nip04Encrypt`(`publicKey`: PublicKey, `content`: String): String {
        // Same shape as getPublicKey, but poll, complete and free use the buffer kind because the
        // result is lifted as a String; both arguments are lowered before the call starts.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrsigner_nip04_encrypt(
                    it,
                    FfiConverterTypePublicKey.lower(`publicKey`),
                    FfiConverterString.lower(`content`),
                )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterString.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * NIP-04 decrypts content that the public key encrypted.
     */
    @Throws(NostrSdkException::class)
    suspend fun `nip04Decrypt`(`publicKey`: PublicKey, `encryptedContent`: String): String {
        // Mirrors nip04Encrypt; a native failure surfaces as NostrSdkException through
        // ErrorHandler.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrsigner_nip04_decrypt(
                    it,
                    FfiConverterTypePublicKey.lower(`publicKey`),
                    FfiConverterString.lower(`encryptedContent`),
                )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterString.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * NIP-44 (v2) encrypts the content for the public key.
     */
    @Throws(NostrSdkException::class)
    suspend fun `nip44Encrypt`(`publicKey`: PublicKey, `content`: String): String {
        // Mirrors nip04Encrypt with the NIP-44 native method; the three future functions must stay
        // buffer kind to match the String lift.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrsigner_nip44_encrypt(
                    it,
                    FfiConverterTypePublicKey.lower(`publicKey`),
                    FfiConverterString.lower(`content`),
                )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterString.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * NIP-44 decrypts a payload that the public key encrypted.
     */
    @Throws(NostrSdkException::class)
    suspend fun `nip44Decrypt`(`publicKey`: PublicKey, `payload`: String): String {
        // Uses the same buffer-kind future functions and String lift as nip44Encrypt.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrsigner_nip44_decrypt(
                    it,
                    FfiConverterTypePublicKey.lower(`publicKey`),
                    FfiConverterString.lower(`payload`),
                )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterString.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler
        )
    }
    
    /**
     * Both constructors lower their argument, call the native constructor through uniffiRustCall,
     * and lift the returned pointer into a new NostrSigner.
     */
    companion object {
        /**
         * A signer whose calls go to the Kotlin custom signer.
         */
        fun `custom`(`customSigner`: CustomNostrSigner): NostrSigner =
            FfiConverterTypeNostrSigner.lift(uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_nostrsigner_custom(
        FfiConverterTypeCustomNostrSigner.lower(`customSigner`), uniffiRustCallStatus)
}
)
        
        /**
         * A signer that signs with the given keys.
         */
        fun `keys`(`keys`: Keys): NostrSigner =
            FfiConverterTypeNostrSigner.lift(uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_nostrsigner_keys(
        FfiConverterTypeKeys.lower(`keys`), uniffiRustCallStatus)
}
)
        
    }
    
}
