/*
 * Passes SubscribeOptions across the native boundary as a pointer. lower takes the object's cloned
 * pointer and lift wraps a pointer back into a SubscribeOptions. In buffers the pointer is stored
 * as a fixed-size long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeSubscribeOptions: FfiConverter<SubscribeOptions, Pointer> {
    override fun lower(value: SubscribeOptions): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SubscribeOptions {
        return SubscribeOptions(value)
    }

    /**
     * This reads exactly the 8 bytes that write produces, so later values in the same buffer still
     * start at the right position.
     */
    override fun read(buf: ByteBuffer): SubscribeOptions {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: SubscribeOptions) = 8uL
    
    override fun write(value: SubscribeOptions, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
