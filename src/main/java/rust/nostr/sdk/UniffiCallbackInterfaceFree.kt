package rust.nostr.sdk

import com.sun.jna.Callback

/**
 * The native side calls it when it drops its last reference to a Kotlin callback object.
 */
internal interface UniffiCallbackInterfaceFree : Callback {
    /**
     * The handle is the only argument, and nothing is returned.
     */
    fun callback(`handle`: Long)
}
