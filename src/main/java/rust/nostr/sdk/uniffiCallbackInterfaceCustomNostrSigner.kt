/*
 * Lets native code call into a Kotlin CustomNostrSigner. Each method object looks up the signer by
 * the handle the native side holds and launches the call on GlobalScope. It stores the Job in
 * uniffiForeignFutureHandleMap and writes that handle and the free function into uniffiOutReturn.
 * The result goes back later through uniffiFutureCallback together with uniffiCallbackData, by way
 * of the success and error handler objects. register hands the vtable to the library, and
 * uniffiFree drops a signer's handle.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * One callback object per vtable slot; vtable stores these singletons by reference.
 */
internal object uniffiCallbackInterfaceCustomNostrSigner {
    object `getPublicKey`: UniffiCallbackInterfaceCustomNostrSignerMethod0 {
        override fun callback(
            `uniffiHandle`: Long,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            // The lookup runs on the native caller's thread, before the coroutine starts.
            val uniffiObj = FfiConverterTypeCustomNostrSigner.handleMap.get(uniffiHandle)
            // Launching on GlobalScope lets callback return at once; the coroutine is not tied to
            // any caller scope, so only the stored Job can cancel it.
            val job = GlobalScope.launch {
                GetPublicKeyAsyncCallback(
                    GetPublicKeyHandleSuccess(uniffiFutureCallback, uniffiCallbackData),
                    GetPublicKeyMakeCall(uniffiObj),
                    GetPublicKeyHandleError(uniffiFutureCallback, uniffiCallbackData),
                ).execute()
            }
            // With the job stored under a handle, the native side can later release it through
            // uniffiForeignFutureFreeImpl, which cancels it if it has not completed.
            val handle = uniffiForeignFutureHandleMap.insert(job)
            // This handle and free-function pair is what the native side receives in place of a
            // return value.
            uniffiOutReturn.uniffiSetValue(UniffiForeignFuture(
                handle,
                uniffiForeignFutureFreeImpl,
            ))
        }
    }
    object `nip04Encrypt`: UniffiCallbackInterfaceCustomNostrSignerMethod1 {
        override fun callback(
            `uniffiHandle`: Long,
            `publicKey`: Pointer,
            `content`: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeCustomNostrSigner.handleMap.get(uniffiHandle)
            val job = GlobalScope.launch {
                // publicKey and content stay in native form until nip04EncryptMakeCall runs inside
                // the lambda, within the coroutine.
                nip04EncryptCallAsync(
                    Nip04EncryptHandleSuccess(uniffiFutureCallback, uniffiCallbackData),
                    { nip04EncryptMakeCall(uniffiObj, `publicKey`, `content`) },
                    Nip04EncryptHandleError(uniffiFutureCallback, uniffiCallbackData),
                )
            }
            val handle = uniffiForeignFutureHandleMap.insert(job)
            uniffiOutReturn.uniffiSetValue(UniffiForeignFuture(
                handle,
                uniffiForeignFutureFreeImpl,
            ))
        }
    }
    object `nip04Decrypt`: UniffiCallbackInterfaceCustomNostrSignerMethod2 {
        override fun callback(
            `uniffiHandle`: Long,
            `publicKey`: Pointer,
            `encryptedContent`: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeCustomNostrSigner.handleMap.get(uniffiHandle)
            val job = GlobalScope.launch {
                // Unlike nip04Encrypt, this builds a Nip04DecryptAsyncCallback object and runs it
                // with execute().
                Nip04DecryptAsyncCallback(
                    Nip04DecryptHandleSuccess(uniffiFutureCallback, uniffiCallbackData),
                    Nip04DecryptMakeCall(uniffiObj, `publicKey`, `encryptedContent`),
                    Nip04DecryptHandleError(uniffiFutureCallback, uniffiCallbackData),
                ).execute()
            }
            val handle = uniffiForeignFutureHandleMap.insert(job)
            uniffiOutReturn.uniffiSetValue(UniffiForeignFuture(
                handle,
                uniffiForeignFutureFreeImpl,
            ))
        }
    }
    object `nip44Decrypt`: UniffiCallbackInterfaceCustomNostrSignerMethod3 {
        override fun callback(
            `uniffiHandle`: Long,
            `publicKey`: Pointer,
            `payload`: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeCustomNostrSigner.handleMap.get(uniffiHandle)
            val job = GlobalScope.launch {
                // Same lambda-based path as nip04Encrypt, with the payload passed raw to
                // nip44DecryptMakeCall.
                nip44DecryptCallAsync(
                    Nip44DecryptHandleSuccess(uniffiFutureCallback, uniffiCallbackData),
                    { nip44DecryptMakeCall(uniffiObj, `publicKey`, `payload`) },
                    Nip44DecryptHandleError(uniffiFutureCallback, uniffiCallbackData),
                )
            }
            val handle = uniffiForeignFutureHandleMap.insert(job)
            uniffiOutReturn.uniffiSetValue(UniffiForeignFuture(
                handle,
                uniffiForeignFutureFreeImpl,
            ))
        }
    }
    /**
     * Called when the native side releases a signer handle.
     */
    object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Removing the entry drops the map's reference to the Kotlin signer.
            FfiConverterTypeCustomNostrSigner.handleMap.remove(handle)
        }
    }
    /**
     * Slot order must match the native vtable layout: getPublicKey, nip04Encrypt, nip04Decrypt,
     * nip44Decrypt, then the free function.
     */
    internal var vtable = UniffiVTableCallbackInterfaceCustomNostrSigner.UniffiByValue(
        `getPublicKey`,
        `nip04Encrypt`,
        `nip04Decrypt`,
        `nip44Decrypt`,
        uniffiFree,
    )
    /**
     * The native side can call these objects only after this passes vtable to the library.
     */
    internal fun register(lib: UniffiLib) {
        lib.uniffi_nostr_sdk_ffi_fn_init_callback_vtable_customnostrsigner(vtable)
    }
}
