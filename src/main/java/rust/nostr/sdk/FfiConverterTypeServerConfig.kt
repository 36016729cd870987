/*
 * Moves ServerConfig across the native boundary as a raw JNA Pointer: lower and lift swap between
 * object and pointer, while write and read store that pointer's address as one long in a
 * ByteBuffer.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeServerConfig: FfiConverter<ServerConfig, Pointer> {
    override fun lower(value: ServerConfig): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): ServerConfig {
        return ServerConfig(value)
    }

    override fun read(buf: ByteBuffer): ServerConfig {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * The size is the same for every value because only the address is stored.
     */
    override fun allocationSize(value: ServerConfig) = 8UL

    override fun write(value: ServerConfig, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
