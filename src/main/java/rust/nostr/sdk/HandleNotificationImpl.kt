package rust.nostr.sdk

import com.sun.jna.Pointer

/**
 * A handler that comes back from the native side: the pointer is the handle of a Kotlin handler,
 * which it calls.
 */
class HandleNotificationImpl(private val pointer: Pointer) : HandleNotification {
    /**
     * Looked up in handleMap on every access, so nothing is cached in this object.
     */
    private val handler: HandleNotification
        get() = FfiConverterTypeHandleNotification.handleMap.get(Pointer.nativeValue(pointer))

    override suspend fun `handleMsg`(`relayUrl`: String, `msg`: RelayMessage) = handler.handleMsg(relayUrl, msg)

    override suspend fun `handle`(`relayUrl`: String, `subscriptionId`: String, `event`: Event) =
        handler.handle(relayUrl, subscriptionId, event)
}
