/*
 * Wraps native sync options behind a JNA pointer whose life is governed by a counter that starts
 * at 1. callWithPointer raises the counter around each native call, and destroy or close drops the
 * initial reference once. The decrement that reaches 0 runs the cleaner, which frees the native
 * value. The no-argument constructor gets its options from the native side, and direction returns
 * a SyncOptions lifted from the native result.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class SyncOptions : Disposable, AutoCloseable {

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * With a null pointer the clean action frees nothing, and uniffiClonePointer fails on
     * pointer!!.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Options of a sync: down from the relay unless told otherwise.
     */
    constructor() :
        this(
            uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_syncoptions_new(
        uniffiRustCallStatus)
}
        )

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    override fun destroy() {
        // The compareAndSet ensures that repeated destroy or close calls drop the initial
        // reference only once.
        if (this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            // Zero means the value is already freed, so the call is refused rather than made on a
            // freed pointer.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        try {
            return block(this.uniffiClonePointer())
        } finally {
            // If destroy ran during the call, this decrement reaches 0 and frees the value here.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * Holds only the pointer, so the cleaner's action does not keep the SyncOptions reachable.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_syncoptions(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_syncoptions(pointer!!, status)
        }
    }

    
    /**
     * A copy of these options with the direction.
     */
    fun `direction`(`direction`: SyncDirection): SyncOptions =
        FfiConverterTypeSyncOptions.lift(callWithPointer { uniffiRustCall() { uniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_syncoptions_direction(
        it, FfiConverterTypeSyncDirection.lower(`direction`), uniffiRustCallStatus)
}
})
    
}
