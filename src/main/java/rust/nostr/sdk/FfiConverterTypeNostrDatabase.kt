/*
 * Passes NostrDatabase by pointer, never by contents. lower returns value.uniffiClonePointer(),
 * and lift builds a NostrDatabase around whatever pointer it is given. In a buffer the pointer
 * takes exactly the 8 bytes that allocationSize reports.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeNostrDatabase : FfiConverter<NostrDatabase, Pointer> {
    override fun lower(value: NostrDatabase): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): NostrDatabase = NostrDatabase(value)

    override fun read(buf: ByteBuffer): NostrDatabase {
        // Pointers are passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: NostrDatabase) = 8UL

    override fun write(value: NostrDatabase, buf: ByteBuffer) {
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
