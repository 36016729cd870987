/*
 * Passes Coordinate objects as raw pointers, either directly or as 8-byte values inside a buffer.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeCoordinate : FfiConverter<Coordinate, Pointer> {
    /**
     * Lowering hands over the pointer returned by uniffiClonePointer, not the one the Coordinate
     * holds.
     */
    override fun lower(value: Coordinate): Pointer = value.uniffiClonePointer()

    /**
     * Each lift builds a new Coordinate, so two lifts of the same pointer give distinct Kotlin
     * objects.
     */
    override fun lift(value: Pointer): Coordinate = Coordinate(value)

    override fun read(buf: ByteBuffer): Coordinate {
        // Pointers are passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Coordinate) = 8UL

    override fun write(value: Coordinate, buf: ByteBuffer) {
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
