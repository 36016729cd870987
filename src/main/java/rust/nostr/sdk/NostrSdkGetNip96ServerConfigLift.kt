/*
 * Turns the completed pointer into a ServerConfig through its converter.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

internal object NostrSdkGetNip96ServerConfigLift : Function1<Pointer, ServerConfig> {
    override fun invoke(it: Pointer): ServerConfig {
        return FfiConverterTypeServerConfig.lift(it)
    }
}
