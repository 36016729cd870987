package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * A Kotlin AdmitPolicy crosses as the handle of its entry in handleMap; the native side frees the entry
 * through the vtable when it drops the object.
 */
public object FfiConverterTypeAdmitPolicy: FfiConverter<AdmitPolicy, Pointer> {
    internal val handleMap = UniffiHandleMap<AdmitPolicy>()

    /**
     * Every lower inserts a new entry. Lowering the same object twice gives two handles, and each
     * must be released separately.
     */
    override fun lower(value: AdmitPolicy): Pointer =
        Pointer(handleMap.insert(value))

    /**
     * Lifting looks the handle up without removing it, so the entry outlives this call.
     */
    override fun lift(value: Pointer): AdmitPolicy =
        handleMap.get(Pointer.nativeValue(value))

    override fun read(buf: ByteBuffer): AdmitPolicy = lift(Pointer(buf.getLong()))

    /**
     * The handle crosses as a plain 8-byte Long.
     */
    override fun allocationSize(value: AdmitPolicy) = 8UL

    override fun write(value: AdmitPolicy, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
