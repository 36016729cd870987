/*
 * Serialises ImageDimensions as width followed by height, each written through FfiConverterULong.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeImageDimensions: FfiConverterRustBuffer<ImageDimensions> {
    override fun read(buf: ByteBuffer): ImageDimensions {
        // The two reads must stay in the same order as write, width first and then height.
        return ImageDimensions(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * The size is the sum of the sizes of the two fields.
     */
    override fun allocationSize(value: ImageDimensions) = (
            FfiConverterULong.allocationSize(value.`width`) +
                    FfiConverterULong.allocationSize(value.`height`)
            )

    override fun write(value: ImageDimensions, buf: ByteBuffer) {
        FfiConverterULong.write(value.`width`, buf)
        FfiConverterULong.write(value.`height`, buf)
    }
}
