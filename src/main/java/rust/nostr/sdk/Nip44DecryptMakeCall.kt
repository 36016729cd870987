/*
 * Lifts the raw public key pointer and the payload buffer into Kotlin values, then awaits the
 * signer's nip44Decrypt with them.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

internal suspend fun nip44DecryptMakeCall(uniffiObj: CustomNostrSigner, `publicKey`: Pointer, `payload`: RustBuffer.ByValue) =
    uniffiObj.nip44Decrypt(
          FfiConverterTypePublicKey.lift(`publicKey`),
          FfiConverterString.lift(`payload`),
        )
