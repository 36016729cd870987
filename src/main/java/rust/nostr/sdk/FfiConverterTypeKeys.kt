package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeKeys : FfiConverter<Keys, Pointer> {
    /**
     * Lowering hands over a fresh clone, so the callee owns it and value stays usable afterwards.
     */
    override fun lower(value: Keys): Pointer = value.uniffiClonePointer()

    /**
     * The new Keys takes ownership of value and frees it when closed or cleaned.
     */
    override fun lift(value: Pointer): Keys = Keys(value)

    override fun read(buf: ByteBuffer): Keys {
        // Pointers are passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Keys) = 8UL

    override fun write(value: Keys, buf: ByteBuffer) {
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
