/*
 * Passes notification handlers across the native boundary as 8-byte handles. lower stores the
 * Kotlin object in handleMap and wraps the returned handle as a Pointer, while lift wraps an
 * incoming pointer in HandleNotificationImpl.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeHandleNotification: FfiConverter<HandleNotification, Pointer> {
    internal val handleMap = UniffiHandleMap<HandleNotification>()

    override fun lower(value: HandleNotification): Pointer =
        Pointer(handleMap.insert(value))

    override fun lift(value: Pointer): HandleNotification =
        HandleNotificationImpl(value)

    override fun read(buf: ByteBuffer): HandleNotification = lift(Pointer(buf.getLong()))

    /**
     * Eight bytes because read and write carry the handle as a single Long.
     */
    override fun allocationSize(value: HandleNotification) = 8UL

    override fun write(value: HandleNotification, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
