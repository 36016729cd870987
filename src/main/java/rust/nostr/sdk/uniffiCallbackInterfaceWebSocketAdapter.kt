/*
 * Lets native code drive a Kotlin WebSocketAdapter. For each of send, recv and closeConnection,
 * the slot looks up the adapter by handle and hands the call to launchCall. launchCall runs it in
 * a GlobalScope coroutine and registers the Job, and the native side gets back its handle and free
 * function. When the coroutine finishes, a success or error handler fills a result struct and
 * calls the native completion callback with uniffiCallbackData. send and closeConnection share
 * completeVoid, while recv sends back an optional message in a RustBuffer.
 */
package rust.nostr.sdk

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Groups the three adapter slots, the free callback and their shared helpers; vtable refers to
 * these objects.
 */
internal object uniffiCallbackInterfaceWebSocketAdapter {
    // Completes a void call: success is an empty call status.
    private fun completeVoid(callback: UniffiForeignFutureCompleteVoid, data: Long, status: UniffiRustCallStatus.ByValue) {
        val uniffiResult = UniffiForeignFutureStructVoid.UniffiByValue(status)
        // write() copies the struct's fields into its native memory, so it must run before the
        // native callback reads them.
        uniffiResult.write()
        callback.callback(data, uniffiResult)
    }

    // Runs the call in a coroutine; a NostrSdkException is status 1, any other exception status 2.
    private fun <T> launchCall(
        makeCall: suspend () -> T,
        uniffiHandleSuccess: (T) -> Unit,
        uniffiHandleError: (UniffiRustCallStatus.ByValue) -> Unit,
        uniffiOutReturn: UniffiForeignFuture,
    ) {
        val job = GlobalScope.launch {
            try {
                // Only Exception subclasses become a status here; other Throwables are not caught
                // in this block.
                uniffiHandleSuccess(makeCall())
            } catch (e: Exception) {
                // For example, a NostrSdkException from send is lowered as a NostrSdkError buffer
                // under UNIFFI_CALL_ERROR, while an IOException goes as its toString text under
                // UNIFFI_CALL_UNEXPECTED_ERROR.
                when (e) {
                    is NostrSdkException -> uniffiHandleError(UniffiRustCallStatus.create(
                        UniffiRustCallStatus.UNIFFI_CALL_ERROR,
                        FfiConverterTypeNostrSdkError.lower(e)
                    ))
                    else -> uniffiHandleError(UniffiRustCallStatus.create(
                        UniffiRustCallStatus.UNIFFI_CALL_UNEXPECTED_ERROR,
                        FfiConverterString.lower(e.toString())
                    ))
                }
            }
        }
        // The native side gets the job's handle here and can cancel the job through
        // uniffiForeignFutureFreeImpl.
        uniffiOutReturn.uniffiSetValue(UniffiForeignFuture(
            uniffiForeignFutureHandleMap.insert(job),
            uniffiForeignFutureFreeImpl,
        ))
    }

    object `send`: UniffiCallbackInterfaceWebSocketAdapterMethod0 {
        override fun callback(
            `uniffiHandle`: Long,
            `msg`: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            // The lookup happens before launch, on the native caller's thread.
            val uniffiObj = FfiConverterTypeWebSocketAdapter.handleMap.get(uniffiHandle)
            // The message is lifted inside makeCall, so a failed lift is caught and reported as a
            // status instead of escaping on the native thread.
            launchCall(
                { uniffiObj.`send`(FfiConverterTypeWebSocketMessage.lift(`msg`)) },
                { _: Unit -> completeVoid(uniffiFutureCallback, uniffiCallbackData, UniffiRustCallStatus.ByValue()) },
                { callStatus -> completeVoid(uniffiFutureCallback, uniffiCallbackData, callStatus) },
                uniffiOutReturn,
            )
        }
    }
    object `recv`: UniffiCallbackInterfaceWebSocketAdapterMethod1 {
        override fun callback(
            `uniffiHandle`: Long,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeWebSocketAdapter.handleMap.get(uniffiHandle)
            // A null message is lowered as an empty optional with a success status; on error, an
            // empty RustBuffer travels with the failing status.
            launchCall(
                { uniffiObj.`recv`() },
                { returnValue: WebSocketMessage? ->
                    val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        FfiConverterOptionalTypeWebSocketMessage.lower(returnValue),
                        UniffiRustCallStatus.ByValue(),
                    )
                    // The struct is written before the callback so the native side sees the
                    // lowered buffer and status.
                    uniffiResult.write()
                    uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
                },
                { callStatus ->
                    uniffiFutureCallback.callback(
                        uniffiCallbackData,
                        UniffiForeignFutureStructRustBuffer.UniffiByValue(RustBuffer.ByValue(), callStatus),
                    )
                },
                uniffiOutReturn,
            )
        }
    }
    object `closeConnection`: UniffiCallbackInterfaceWebSocketAdapterMethod2 {
        override fun callback(
            `uniffiHandle`: Long,
            uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeWebSocketAdapter.handleMap.get(uniffiHandle)
            // Same void path as send, with no argument to lift.
            launchCall(
                { uniffiObj.`closeConnection`() },
                { _: Unit -> completeVoid(uniffiFutureCallback, uniffiCallbackData, UniffiRustCallStatus.ByValue()) },
                { callStatus -> completeVoid(uniffiFutureCallback, uniffiCallbackData, callStatus) },
                uniffiOutReturn,
            )
        }
    }
    object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Drops the adapter's handle once the native side releases it.
            FfiConverterTypeWebSocketAdapter.handleMap.remove(handle)
        }
    }
    /**
     * Slot order must match the native vtable layout: send, recv, closeConnection, then free.
     */
    internal var vtable = UniffiVTableCallbackInterfaceWebSocketAdapter.UniffiByValue(
        `send`,
        `recv`,
        `closeConnection`,
        uniffiFree,
    )
    /**
     * Passes vtable to the native library, which can call these slots only after this.
     */
    internal fun register(lib: UniffiLib) {
        lib.uniffi_nostr_sdk_ffi_fn_init_callback_vtable_websocketadapter(vtable)
    }
}
