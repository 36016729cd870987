package rust.nostr.sdk

import com.sun.jna.Pointer

public object uniffiCallbackInterfaceHandleNotification {
    internal object handleMsg: UniffiCallbackInterfaceHandleNotificationMethod0 {
        override fun callback(`uniffiHandle`: Long,`relayUrl`: RustBuffer.ByValue,`msg`: Pointer,uniffiFutureCallback: UniffiForeignFutureCompleteVoid,uniffiCallbackData: Long,uniffiOutReturn: UniffiForeignFuture,) {
            // The handle maps back to the Kotlin object that was registered when this interface
            // was lowered to Rust.
            val `uniffiObj` = FfiConverterTypeHandleNotification.handleMap.get(`uniffiHandle`)
            val makeCall = suspend { ->
                uniffiObj.`handleMsg`(FfiConverterTypeRelayUrl.lift(`relayUrl`),FfiConverterTypeRelayMessage.lift(`msg`))
            }
            // Success is reported as a default call status with no return payload, because the
            // method returns Unit.
            val handleSuccess = { returnValue: Unit ->
                uniffiFutureCallback.callback(uniffiCallbackData,UniffiForeignFutureResultVoid.UniffiByValue(UniffiRustCallStatus.ByValue()))
            }
            // A failure passes its call status through unchanged so the error reaches Rust instead
            // of being swallowed.
            val handleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(uniffiCallbackData,UniffiForeignFutureResultVoid.UniffiByValue(callStatus))
            }
            // The future is handed back through uniffiOutReturn, and completion is reported later
            // through uniffiFutureCallback with uniffiCallbackData, so the result reaches Rust
            // whether the call succeeds or fails.
            uniffiOutReturn.uniffiSetValue(uniffiTraitInterfaceCallAsync(makeCall, handleSuccess, handleError))
        }
    }
    internal object handle: UniffiCallbackInterfaceHandleNotificationMethod1 {
        override fun callback(`uniffiHandle`: Long,`relayUrl`: RustBuffer.ByValue,`subscriptionId`: RustBuffer.ByValue,`event`: Pointer,uniffiFutureCallback: UniffiForeignFutureCompleteVoid,uniffiCallbackData: Long,uniffiOutReturn: UniffiForeignFuture,) {
            val `uniffiObj` = FfiConverterTypeHandleNotification.handleMap.get(`uniffiHandle`)
            val makeCall = suspend { ->
                uniffiObj.`handle`(FfiConverterTypeRelayUrl.lift(`relayUrl`),FfiConverterTypeSubscriptionId.lift(`subscriptionId`),FfiConverterTypeEvent.lift(`event`))
            }
            val handleSuccess = { returnValue: Unit ->
                uniffiFutureCallback.callback(uniffiCallbackData,UniffiForeignFutureResultVoid.UniffiByValue(UniffiRustCallStatus.ByValue()))
            }
            val handleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(uniffiCallbackData,UniffiForeignFutureResultVoid.UniffiByValue(callStatus))
            }
            uniffiOutReturn.uniffiSetValue(uniffiTraitInterfaceCallAsync(makeCall, handleSuccess, handleError))
        }
    }
    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(`handle`: Long,) {
            // Called when Rust drops its reference, so removing the entry here releases the Kotlin
            // object and the handle must not be used again.
            FfiConverterTypeHandleNotification.handleMap.remove(`handle`)
        }
    }

    /**
     * The vtable order must match the Rust side's slot order: handleMsg, then handle, then
     * uniffiFree.
     */
    internal var vtable = UniffiVTableCallbackInterfaceHandleNotification.UniffiByValue(
        handleMsg,
        handle,
        uniffiFree,
        )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_nostr_sdk_ffi_fn_init_callback_vtable_handlenotification(vtable)
    }
}
