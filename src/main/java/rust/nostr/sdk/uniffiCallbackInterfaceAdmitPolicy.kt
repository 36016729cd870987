/*
 * Lets native code call a Kotlin AdmitPolicy object and get its answer back asynchronously. Native
 * code passes a handle, and the matching Kotlin object is looked up in
 * FfiConverterTypeAdmitPolicy.handleMap. Each admit callback converts its arguments into Kotlin
 * values, runs the suspending policy method in a GlobalScope coroutine, and reports either a
 * lowered AdmitStatus or an error status through the completion callback it was given. The
 * launched Job is stored in uniffiForeignFutureHandleMap, and its handle goes back through
 * uniffiOutReturn. register hands the vtable of these callbacks to the native library.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object uniffiCallbackInterfaceAdmitPolicy {
    object `admitConnection`: UniffiCallbackInterfaceAdmitPolicyMethod0 {
        override fun callback(
            `uniffiHandle`: Long,
            `relayUrl`: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeAdmitPolicy.handleMap.get(uniffiHandle)
            // The arguments are wrapped in a suspend lambda, so they are converted only when the
            // coroutine runs it, not during this callback.
            val makeCall = suspend {
                uniffiObj.`admitConnection`(
                    FfiConverterString.lift(`relayUrl`),
                )
            }

            // The default UniffiRustCallStatus.ByValue() marks success. write() copies the
            // struct's fields into native memory before the callback reads them.
            val uniffiHandleSuccess = { returnValue: AdmitStatus ->
                val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                    FfiConverterTypeAdmitStatus.lower(returnValue),
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }

            // On failure, an empty RustBuffer goes in the value slot and the outcome is carried
            // only by callStatus.
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        RustBuffer.ByValue(),
                        callStatus
                    )
                )
            }
            // launch returns at once, so this callback returns before the policy finishes. The
            // result comes later through uniffiFutureCallback from the coroutine.
            val job = GlobalScope.launch {
                try {
                    val result = makeCall()
                    uniffiHandleSuccess(result)
                } catch (e: Exception) {
                    // A NostrSdkException is lowered as a typed error with UNIFFI_CALL_ERROR. Any
                    // other Exception becomes UNIFFI_CALL_UNEXPECTED_ERROR carrying only its
                    // toString() text. Throwables that are not Exceptions are not caught here.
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
            // The Job is stored under a handle, and that handle is returned with
            // uniffiForeignFutureFreeImpl so the native side can later release this future.
            val handle = uniffiForeignFutureHandleMap.insert(job)
            uniffiOutReturn.uniffiSetValue(UniffiForeignFuture(
                handle,
                uniffiForeignFutureFreeImpl,
            ))
        }
    }
    /**
     * Follows the same flow as admitConnection but with three arguments. The event arrives as a
     * raw Pointer and is lifted through FfiConverterTypeEvent.
     */
    object `admitEvent`: UniffiCallbackInterfaceAdmitPolicyMethod1 {
        override fun callback(
            `uniffiHandle`: Long,
            `relayUrl`: RustBuffer.ByValue,
            `subscriptionId`: RustBuffer.ByValue,
            `event`: Pointer,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeAdmitPolicy.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                uniffiObj.`admitEvent`(
                    FfiConverterString.lift(`relayUrl`),
                    FfiConverterString.lift(`subscriptionId`),
                    FfiConverterTypeEvent.lift(`event`),
                )
            }

            val uniffiHandleSuccess = { returnValue: AdmitStatus ->
                val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                    FfiConverterTypeAdmitStatus.lower(returnValue),
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }

            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        RustBuffer.ByValue(),
                        callStatus
                    )
                )
            }
            val job = GlobalScope.launch {
                try {
                    val result = makeCall()
                    uniffiHandleSuccess(result)
                } catch (e: Exception) {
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
            val handle = uniffiForeignFutureHandleMap.insert(job)
            uniffiOutReturn.uniffiSetValue(UniffiForeignFuture(
                handle,
                uniffiForeignFutureFreeImpl,
            ))
        }
    }
    /**
     * Called from native code to release a handle. It removes the Kotlin policy from handleMap, so
     * that handle cannot be looked up again.
     */
    object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeAdmitPolicy.handleMap.remove(handle)
        }
    }
    /**
     * The callbacks are passed to the constructor by position, so their order here fixes which
     * native slot each one fills.
     */
    internal var vtable = UniffiVTableCallbackInterfaceAdmitPolicy.UniffiByValue(
        `admitConnection`,
        `admitEvent`,
        uniffiFree,
    )
    internal fun register(lib: UniffiLib) {
        lib.uniffi_nostr_sdk_ffi_fn_init_callback_vtable_admitpolicy(vtable)
    }
}
