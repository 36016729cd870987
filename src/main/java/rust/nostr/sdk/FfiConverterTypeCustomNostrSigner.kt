package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * A Kotlin CustomNostrSigner crosses as the handle of its entry in handleMap; the native side frees the entry
 * through the vtable when it drops the object.
 */
public object FfiConverterTypeCustomNostrSigner: FfiConverter<CustomNostrSigner, Pointer> {
    /**
     * Each Kotlin signer passed across is kept alive here until the native side releases its
     * handle.
     */
    internal val handleMap = UniffiHandleMap<CustomNostrSigner>()

    /**
     * Every lower inserts a new entry. Lowering the same object twice gives two handles, and each
     * must be released separately.
     */
    override fun lower(value: CustomNostrSigner): Pointer =
        Pointer(handleMap.insert(value))

    /**
     * Lifting looks the handle up without removing it.
     */
    override fun lift(value: Pointer): CustomNostrSigner =
        handleMap.get(Pointer.nativeValue(value))

    override fun read(buf: ByteBuffer): CustomNostrSigner = lift(Pointer(buf.getLong()))

    /**
     * The handle crosses as a plain 8-byte Long.
     */
    override fun allocationSize(value: CustomNostrSigner) = 8UL

    override fun write(value: CustomNostrSigner, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
