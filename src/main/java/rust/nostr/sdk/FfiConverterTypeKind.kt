package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeKind : FfiConverter<Kind, Pointer> {
    /**
     * Lowering hands over a fresh clone, so the callee owns it and value stays usable afterwards.
     */
    override fun lower(value: Kind): Pointer = value.uniffiClonePointer()

    /**
     * The new Kind takes ownership of value and frees it when closed or cleaned.
     */
    override fun lift(value: Pointer): Kind = Kind(value)

    override fun read(buf: ByteBuffer): Kind {
        // Pointers are passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Kind) = 8UL

    override fun write(value: Kind, buf: ByteBuffer) {
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
