/*
 * Lays out a JNA struct of three callback slots. The names in FieldOrder must match the fields,
 * and their order fixes the memory layout the native side reads.
 */
package rust.nostr.sdk

import com.sun.jna.Structure

/**
 * The function pointers of AdmitPolicy that the native side calls, in its slot order.
 */
@Structure.FieldOrder("admitConnection", "admitEvent", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceAdmitPolicy(
    @JvmField internal var `admitConnection`: UniffiCallbackInterfaceAdmitPolicyMethod0? = null,
    @JvmField internal var `admitEvent`: UniffiCallbackInterfaceAdmitPolicyMethod1? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * Same fields, but passed to native code as a copy of the struct rather than as a pointer to
     * it.
     */
    class UniffiByValue(
        `admitConnection`: UniffiCallbackInterfaceAdmitPolicyMethod0? = null,
        `admitEvent`: UniffiCallbackInterfaceAdmitPolicyMethod1? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceAdmitPolicy(`admitConnection`, `admitEvent`, `uniffiFree`), Structure.ByValue
}
