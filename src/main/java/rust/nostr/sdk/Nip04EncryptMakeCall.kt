/*
 * Lifts the raw public key pointer and the content buffer into Kotlin values, then awaits the
 * signer's nip04Encrypt with them.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

internal suspend fun nip04EncryptMakeCall(uniffiObj: CustomNostrSigner, `publicKey`: Pointer, `content`: RustBuffer.ByValue) =
    uniffiObj.nip04Encrypt(
          FfiConverterTypePublicKey.lift(`publicKey`),
          FfiConverterString.lift(`content`),
        )
