/*
 * Lets Rust call a Kotlin CustomWebSocketTransport through a vtable of callback objects. Rust
 * passes an integer handle, and each callback resolves it to the Kotlin object in
 * FfiConverterTypeCustomWebSocketTransport.handleMap, lifts the arguments and lowers the result.
 * supportPing answers synchronously through uniffiTraitInterfaceCall. connect runs in a coroutine
 * and reports back through a completion callback. register must run before Rust can use any of
 * these callbacks, and uniffiFree drops the handle once Rust no longer needs it.
 */
package rust.nostr.sdk

import com.sun.jna.ptr.ByteByReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal object uniffiCallbackInterfaceCustomWebSocketTransport {
    internal object supportPing: UniffiCallbackInterfaceCustomWebSocketTransportMethod0 {
        override fun callback(
            uniffiHandle: Long,
                uniffiOutReturn: ByteByReference,
                uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeCustomWebSocketTransport.handleMap.get(uniffiHandle)
            val makeCall = { ->
                        uniffiObj.supportPing()
            }
            // The Boolean is lowered to a single byte and written into the out pointer Rust
            // supplied.
            val writeReturn = { value: kotlin.Boolean -> uniffiOutReturn.setValue(FfiConverterBoolean.lower(value)) }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
        

    }

    internal object connect: UniffiCallbackInterfaceCustomWebSocketTransportMethod1 {
        override fun callback(
            uniffiHandle: Long,
                url: RustBuffer.ByValue,
                mode: RustBuffer.ByValue,
                timeout: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeCustomWebSocketTransport.handleMap.get(uniffiHandle)
            // A suspend lambda, so the transport's suspending connect can run inside the coroutine
            // launched below.
            val makeCall = suspend {
                        uniffiObj.`connect`(FfiConverterString.lift(url), FfiConverterTypeConnectionMode.lift(mode), FfiConverterDuration.lift(timeout))
            }
            // A default-constructed call status marks success; write() copies the struct fields
            // into native memory before Rust reads them.
            val writeBlock = { returnValue: WebSocketAdapterWrapper? ->
                    val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        FfiConverterOptionalTypeWebSocketAdapterWrapper.lower(returnValue),
                        UniffiRustCallStatus.ByValue(),
                    )
                    uniffiResult.write()
                    uniffiFutureCallback.callback(
                        uniffiCallbackData,
                        uniffiResult,
                    )
            }
            // On failure, an empty RustBuffer is paired with the error status, so Rust reads only
            // the status.
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                    uniffiFutureCallback.callback(
                        uniffiCallbackData,
                        UniffiForeignFutureStructRustBuffer.UniffiByValue(
                            RustBuffer.ByValue(),
                            callStatus,
                        ),
                    )
            }
            // The coroutine is not tied to any scope's lifecycle; its Job is stored below so Rust
            // can refer to this pending call by handle.
            val job: Job = GlobalScope.launch {
                try {
                    writeBlock(makeCall())
                } catch (e: Exception) {
                    // NostrSdkException becomes a typed error that Rust can lift; any other
                    // Exception is reported only as its text.
                    if (e is NostrSdkException) {
                        // status 1: expected error, carries the lowered NostrSdkError
                        uniffiHandleError(
                            UniffiRustCallStatus.create(
                                UniffiRustCallStatus.UNIFFI_CALL_ERROR,
                                FfiConverterTypeNostrSdkError.lower(e),
                            )
                        )
                    } else {
                        // status 2: unexpected error, carries the exception text
                        uniffiHandleError(
                            UniffiRustCallStatus.create(
                                UniffiRustCallStatus.UNIFFI_CALL_UNEXPECTED_ERROR,
                                FfiConverterString.lower(e.toString()),
                            )
                        )
                    }
                }
            }
            // This returns to Rust at once, usually before the coroutine finishes; completion
            // arrives later through uniffiFutureCallback.
            uniffiOutReturn.uniffiSetValue(
                UniffiForeignFuture(
                    uniffiHandle = uniffiForeignFutureHandleMap.insert(job),
                    uniffiFree = uniffiForeignFutureFreeImpl,
                )
            )
        }
        

    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Drops the Kotlin object for this handle; later lookups with the same handle then go
            // through a map that no longer holds it.
            FfiConverterTypeCustomWebSocketTransport.handleMap.remove(handle)
        }
    }

    /**
     * The arguments are positional, so their order must match the vtable struct's fields:
     * supportPing, connect, then uniffiFree.
     */
    internal var vtable = UniffiVTableCallbackInterfaceCustomWebSocketTransport.UniffiByValue(
        `supportPing`,
        `connect`,
        `uniffiFree`
    )

    /**
    * Registers the foreign callback with the Rust side.
    */
    internal fun register(lib: UniffiLib) {
        // Hands the vtable to the native library, which then routes trait calls to the callbacks
        // above.
        lib.uniffi_nostr_sdk_ffi_fn_init_callback_vtable_customwebsockettransport(vtable)
    }

}
