/*
 * Lets Rust call the Kotlin HandleNotification implementations as async callbacks. Rust passes an
 * integer handle, which is resolved through FfiConverterTypeHandleNotification.handleMap. The
 * suspend method then runs in a GlobalScope coroutine, and the outcome goes back through
 * uniffiFutureCallback along with uniffiCallbackData. The running job is stored in
 * uniffiForeignFutureHandleMap, and its handle is written into uniffiOutReturn. register must pass
 * the vtable to Rust before any of these callbacks can be invoked.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// The ForeignCallback that is passed to Rust.
internal object uniffiCallbackInterfaceHandleNotification {
    internal object `handleMsg`: UniffiCallbackInterfaceHandleNotificationMethod0 {
        override fun callback(`uniffiHandle`: Long,`relayUrl`: RustBuffer.ByValue,`msg`: Pointer,`uniffiFutureCallback`: UniffiForeignFutureCompleteVoid,`uniffiCallbackData`: Long,`uniffiOutReturn`: UniffiForeignFuture, ) { 
            // The handle comes from Rust and names an object previously stored in handleMap.
            val uniffiObj = FfiConverterTypeHandleNotification.handleMap.get(`uniffiHandle`)
            
            // Lifting is deferred into this lambda, so conversion failures happen inside the
            // coroutine's try and are reported as unexpected errors.
            val makeCall = suspend { ->
    
    uniffiObj.`handleMsg`(
        
            FfiConverterString.lift( `relayUrl` ),
             FfiConverterTypeRelayMessage.lift( `msg` )
    )
    
}
            
            val uniffiHandleSuccess = HandleMsgUniffiHandleSuccess(uniffiFutureCallback, uniffiCallbackData)
            val uniffiHandleError = HandleMsgUniffiHandleError(uniffiFutureCallback, uniffiCallbackData)

            // callback returns as soon as the job is launched, and completion is signalled
            // asynchronously through the future callback.
            val job = GlobalScope.launch {
                try {
                    uniffiHandleSuccess(makeCall())
                } catch(e: Exception) {
                    // status 2: unexpected error
                    uniffiHandleError(UniffiRustCallStatus.create(UniffiRustCallStatus.UNIFFI_CALL_UNEXPECTED_ERROR, FfiConverterString.lower(e.toString())))
                }
            }
            // The job's map handle is returned to Rust together with uniffiForeignFutureFreeImpl,
            // so Rust can refer back to this running job.
            val uniffiForeignFutureHandle = uniffiForeignFutureHandleMap.insert(job)
            uniffiOutReturn.uniffiSetValue(
                UniffiForeignFuture(uniffiForeignFutureHandle, uniffiForeignFutureFreeImpl)
            )
         }
    }
    
    internal object `handle`: UniffiCallbackInterfaceHandleNotificationMethod1 {
        override fun callback(`uniffiHandle`: Long,`relayUrl`: RustBuffer.ByValue,`subscriptionId`: RustBuffer.ByValue,`event`: Pointer,`uniffiFutureCallback`: UniffiForeignFutureCompleteVoid,`uniffiCallbackData`: Long,`uniffiOutReturn`: UniffiForeignFuture, ) { 
            val uniffiObj = FfiConverterTypeHandleNotification.handleMap.get(`uniffiHandle`)
            
            val makeCall = suspend { ->
    
    uniffiObj.`handle`(
        
            FfiConverterString.lift( `relayUrl` ),
             FfiConverterString.lift( `subscriptionId` ),
             FfiConverterTypeEvent.lift( `event` )
    )
    
}
            
            // An untouched ByValue status signals success, and write() copies the struct into
            // native memory before Rust reads it.
            val uniffiHandleSuccess = { _: kotlin.Unit ->
                val uniffiResult = UniffiForeignFutureStructVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue()
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructVoid.UniffiByValue(
                        callStatus,
                    )
                )
            }

            val job = GlobalScope.launch {
                try {
                    uniffiHandleSuccess(makeCall())
                } catch(e: Exception) {
                    // status 2: unexpected error
                    uniffiHandleError(UniffiRustCallStatus.create(UniffiRustCallStatus.UNIFFI_CALL_UNEXPECTED_ERROR, FfiConverterString.lower(e.toString())))
                }
            }
            val uniffiForeignFutureHandle = uniffiForeignFutureHandleMap.insert(job)
            uniffiOutReturn.uniffiSetValue(
                UniffiForeignFuture(uniffiForeignFutureHandle, uniffiForeignFutureFreeImpl)
            )
         }
    }
    
    /**
     * Called by Rust when it releases its handle, so later lookups with that handle no longer find
     * the object.
     */
    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeHandleNotification.handleMap.remove(handle)
        }
    }

    /**
     * Entry order must follow the vtable struct: method 0, method 1, then free.
     */
    internal var vtable = UniffiVTableCallbackInterfaceHandleNotification.UniffiByValue(
        `handleMsg`,
        `handle`,
        uniffiFree,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_nostr_sdk_ffi_fn_init_callback_vtable_handlenotification(vtable)
    }
}
