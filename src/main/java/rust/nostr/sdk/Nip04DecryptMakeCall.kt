/*
 * Holds the raw native arguments for a Nip04Decrypt call and passes them to a CustomNostrSigner's
 * nip04Decrypt.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

internal class Nip04DecryptMakeCall(
    private val uniffiObj: CustomNostrSigner, 
    private val `publicKey`: Pointer, 
    private val `encryptedContent`: RustBuffer.ByValue
    ) : suspend () -> String {
        override suspend operator fun invoke(): String {
            // The key pointer and content buffer are lifted into Kotlin types only when invoke
            // runs, not when the object is built.
            return uniffiObj.`nip04Decrypt`(
        FfiConverterTypePublicKey.lift(`publicKey`), 
        FfiConverterString.lift(`encryptedContent`)
            )
        }
    }
