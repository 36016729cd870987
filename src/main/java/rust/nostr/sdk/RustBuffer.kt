package rust.nostr.sdk

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A byte buffer owned by the native library: it allocates and frees the data, Kotlin only reads
 * and writes it.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    /**
     * capacity is the allocated size; len counts the bytes in use, which asByteBuffer exposes.
     */
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue

    companion object {
        /**
         * size goes over as a signed Long, so a ULong above Long.MAX_VALUE becomes negative.
         */
        internal fun alloc(size: ULong = 0UL) = uniffiRustCall { status ->
            UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rustbuffer_alloc(size.toLong(), status)
        }.also {
            // Checked for every size, including the default 0.
            if (it.data == null) {
                throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
            }
        }

        /**
         * For buffers from this library only; each must be freed once.
         */
        internal fun free(buf: RustBuffer.ByValue) = uniffiRustCall { status ->
            UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rustbuffer_free(buf, status)
        }
    }

    // Big-endian, as every value inside a buffer is serialised.
    fun asByteBuffer(): ByteBuffer? =
        this.data?.getByteBuffer(0, this.len)?.also { it.order(ByteOrder.BIG_ENDIAN) }
}
