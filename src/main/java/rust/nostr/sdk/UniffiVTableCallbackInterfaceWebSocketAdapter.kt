/*
 * Lays out a JNA struct of four callback slots, with the free hook last. JNA takes the field order
 * from the FieldOrder list, so that list must match the native struct's layout.
 */
package rust.nostr.sdk

import com.sun.jna.Structure

/**
 * The function pointers of WebSocketAdapter that the native side calls, in its slot order.
 */
@Structure.FieldOrder("send", "recv", "closeConnection", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceWebSocketAdapter(
    @JvmField internal var `send`: UniffiCallbackInterfaceWebSocketAdapterMethod0? = null,
    @JvmField internal var `recv`: UniffiCallbackInterfaceWebSocketAdapterMethod1? = null,
    @JvmField internal var `closeConnection`: UniffiCallbackInterfaceWebSocketAdapterMethod2? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * Subclass that native code receives by value; its arguments go straight to the parent
     * constructor.
     */
    class UniffiByValue(
        `send`: UniffiCallbackInterfaceWebSocketAdapterMethod0? = null,
        `recv`: UniffiCallbackInterfaceWebSocketAdapterMethod1? = null,
        `closeConnection`: UniffiCallbackInterfaceWebSocketAdapterMethod2? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceWebSocketAdapter(`send`, `recv`, `closeConnection`, `uniffiFree`), Structure.ByValue
}
