/*
 * Decodes the completed buffer into a String through the string converter.
 */
package rust.nostr.sdk

internal object NostrSdkNip96UploadLift : Function1<RustBuffer.ByValue, String> {
    override fun invoke(it: RustBuffer.ByValue): String {
        return FfiConverterString.lift(it)
    }
}
