/*
 * Lays out a JNA struct with three callback slots. Its FieldOrder must list every field exactly as
 * named, since JNA uses that list to place each field in memory.
 */
package rust.nostr.sdk

import com.sun.jna.Structure

/**
 * The function pointers of CustomWebSocketTransport that the native side calls, in its slot order.
 */
@Structure.FieldOrder("supportPing", "connect", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceCustomWebSocketTransport(
    @JvmField internal var `supportPing`: UniffiCallbackInterfaceCustomWebSocketTransportMethod0? = null,
    @JvmField internal var `connect`: UniffiCallbackInterfaceCustomWebSocketTransportMethod1? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * Tagged with Structure.ByValue so a native call can take a copy of this struct itself instead
     * of a pointer.
     */
    class UniffiByValue(
        `supportPing`: UniffiCallbackInterfaceCustomWebSocketTransportMethod0? = null,
        `connect`: UniffiCallbackInterfaceCustomWebSocketTransportMethod1? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceCustomWebSocketTransport(`supportPing`, `connect`, `uniffiFree`), Structure.ByValue
}
