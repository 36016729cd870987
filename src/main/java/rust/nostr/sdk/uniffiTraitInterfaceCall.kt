package rust.nostr.sdk

/**
 * Runs a synchronous Kotlin callback for the native side; an exception becomes an unexpected
 * error in the status.
 */
internal inline fun <T> uniffiTraitInterfaceCall(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
) {
    try {
        // An exception from writeReturn is reported the same way as one from makeCall.
        writeReturn(makeCall())
    } catch (e: kotlin.Exception) {
        callStatus.code = UniffiRustCallStatus.UNIFFI_CALL_UNEXPECTED_ERROR
        callStatus.error_buf = FfiConverterString.lower(e.toString())
    }
}
