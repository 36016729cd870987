/*
 * Adapts a CustomNostrSigner so its getPublicKey serves as the makeCall lambda.
 */
package rust.nostr.sdk

internal class GetPublicKeyMakeCall(
    private val uniffiObj: CustomNostrSigner
    ) : suspend () -> PublicKey? {
        override suspend operator fun invoke(): PublicKey? {
            return uniffiObj.`getPublicKey`(
            )
        }
    }
