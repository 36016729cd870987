package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * A Kotlin CustomWebSocketTransport crosses as the handle of its entry in handleMap; the native side frees the entry
 * through the vtable when it drops the object.
 */
public object FfiConverterTypeCustomWebSocketTransport: FfiConverter<CustomWebSocketTransport, Pointer> {
    /**
     * Each Kotlin transport passed across is kept alive here until the native side releases its
     * handle.
     */
    internal val handleMap = UniffiHandleMap<CustomWebSocketTransport>()

    /**
     * Every lower inserts a new entry. Lowering the same object twice gives two handles, and each
     * must be released separately.
     */
    override fun lower(value: CustomWebSocketTransport): Pointer =
        Pointer(handleMap.insert(value))

    /**
     * Lifting looks the handle up without removing it, so the entry outlives this call.
     */
    override fun lift(value: Pointer): CustomWebSocketTransport =
        handleMap.get(Pointer.nativeValue(value))

    override fun read(buf: ByteBuffer): CustomWebSocketTransport = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: CustomWebSocketTransport) = 8UL

    override fun write(value: CustomWebSocketTransport, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
