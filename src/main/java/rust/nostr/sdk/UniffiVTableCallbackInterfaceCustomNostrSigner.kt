/*
 * Lays out a JNA struct of five callback slots: four signer operations, then the free hook.
 * FieldOrder fixes their memory layout, so renaming or reordering a field changes which native
 * slot it fills. A slot left at its default null is written as a null function pointer.
 */
package rust.nostr.sdk

import com.sun.jna.Structure

/**
 * The function pointers of CustomNostrSigner that the native side calls, in its slot order.
 */
@Structure.FieldOrder("getPublicKey", "nip04Encrypt", "nip04Decrypt", "nip44Decrypt", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceCustomNostrSigner(
    @JvmField internal var `getPublicKey`: UniffiCallbackInterfaceCustomNostrSignerMethod0? = null,
    @JvmField internal var `nip04Encrypt`: UniffiCallbackInterfaceCustomNostrSignerMethod1? = null,
    @JvmField internal var `nip04Decrypt`: UniffiCallbackInterfaceCustomNostrSignerMethod2? = null,
    @JvmField internal var `nip44Decrypt`: UniffiCallbackInterfaceCustomNostrSignerMethod3? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * By-value variant: its constructor only forwards to the parent and adds the JNA marker that
     * passes the whole struct as a copy.
     */
    class UniffiByValue(
        `getPublicKey`: UniffiCallbackInterfaceCustomNostrSignerMethod0? = null,
        `nip04Encrypt`: UniffiCallbackInterfaceCustomNostrSignerMethod1? = null,
        `nip04Decrypt`: UniffiCallbackInterfaceCustomNostrSignerMethod2? = null,
        `nip44Decrypt`: UniffiCallbackInterfaceCustomNostrSignerMethod3? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceCustomNostrSigner(`getPublicKey`, `nip04Encrypt`, `nip04Decrypt`, `nip44Decrypt`, `uniffiFree`), Structure.ByValue
}
