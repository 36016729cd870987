/*
 * Moves WebSocketAdapterWrapper objects as native pointers, unlike a handle-map scheme. lower
 * returns value.uniffiClonePointer() and lift wraps a pointer in a new WebSocketAdapterWrapper.
 * read and write store the pointer as one long, so each value takes 8 bytes.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeWebSocketAdapterWrapper : FfiConverter<WebSocketAdapterWrapper, Pointer> {
    override fun lower(value: WebSocketAdapterWrapper): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): WebSocketAdapterWrapper = WebSocketAdapterWrapper(value)

    override fun read(buf: ByteBuffer): WebSocketAdapterWrapper {
        // Pointers are passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: WebSocketAdapterWrapper) = 8UL

    override fun write(value: WebSocketAdapterWrapper, buf: ByteBuffer) {
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
