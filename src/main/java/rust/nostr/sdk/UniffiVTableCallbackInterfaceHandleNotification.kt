/*
 * Lays out a JNA struct of two handler slots and a free slot. JNA places the fields in the
 * FieldOrder sequence, which must match the native struct's layout.
 */
package rust.nostr.sdk

import com.sun.jna.Structure

/**
 * The function pointers of HandleNotification that the native side calls, in its slot order.
 */
@Structure.FieldOrder("handleMsg", "handle", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceHandleNotification(
    @JvmField internal var `handleMsg`: UniffiCallbackInterfaceHandleNotificationMethod0? = null,
    @JvmField internal var `handle`: UniffiCallbackInterfaceHandleNotificationMethod1? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * Carries the same null defaults, so any slot not given stays null; the struct is passed by
     * value.
     */
    class UniffiByValue(
        `handleMsg`: UniffiCallbackInterfaceHandleNotificationMethod0? = null,
        `handle`: UniffiCallbackInterfaceHandleNotificationMethod1? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceHandleNotification(`handleMsg`, `handle`, `uniffiFree`), Structure.ByValue
}
