/*
 * Passes the Unit result of a finished void future through unchanged.
 */
package rust.nostr.sdk

internal object RelayTryConnectLift : (Unit) -> Unit {
    override fun invoke(it: Unit) = it
}
