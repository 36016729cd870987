/*
 * Carries SubscribeAutoCloseOptions across the native boundary as a JNA Pointer, converting with
 * lower and lift. When embedded in a ByteBuffer, only the pointer's address is stored, as one
 * long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeSubscribeAutoCloseOptions: FfiConverter<SubscribeAutoCloseOptions, Pointer> {
    override fun lower(value: SubscribeAutoCloseOptions): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): SubscribeAutoCloseOptions {
        return SubscribeAutoCloseOptions(value)
    }

    override fun read(buf: ByteBuffer): SubscribeAutoCloseOptions {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * The size is always 8 bytes, matching getLong and putLong, regardless of the options held.
     */
    override fun allocationSize(value: SubscribeAutoCloseOptions) = 8UL

    override fun write(value: SubscribeAutoCloseOptions, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
