package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * A Kotlin WebSocketAdapter crosses as the handle of its entry in handleMap; the native side frees the entry
 * through the vtable when it drops the object.
 */
public object FfiConverterTypeWebSocketAdapter: FfiConverter<WebSocketAdapter, Pointer> {
    internal val handleMap = UniffiHandleMap<WebSocketAdapter>()

    /**
     * A handleMap handle crosses, not a native address. lift looks the same handle up again in
     * handleMap.
     */
    override fun lower(value: WebSocketAdapter): Pointer =
        Pointer(handleMap.insert(value))

    override fun lift(value: Pointer): WebSocketAdapter =
        handleMap.get(Pointer.nativeValue(value))

    override fun read(buf: ByteBuffer): WebSocketAdapter = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: WebSocketAdapter) = 8UL

    override fun write(value: WebSocketAdapter, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
