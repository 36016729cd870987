/*
 * Serialises a NegentropyItem by writing its id and then its timestamp, each with its own
 * converter, so read and write share one layout.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * Encoded as id followed by timestamp.
 */
public object FfiConverterTypeNegentropyItem: FfiConverterRustBuffer<NegentropyItem> {
    override fun read(buf: ByteBuffer): NegentropyItem {
        // Reads follow the order used by write, id first, so both sides see the same layout.
        return NegentropyItem(
            FfiConverterTypeEventId.read(buf),
            FfiConverterTypeTimestamp.read(buf),
        )
    }

    /**
     * The size is the id's size plus the timestamp's size, each taken from its own converter.
     */
    override fun allocationSize(value: NegentropyItem) = (
            FfiConverterTypeEventId.allocationSize(value.`id`) +
            FfiConverterTypeTimestamp.allocationSize(value.`timestamp`)
    )

    override fun write(value: NegentropyItem, buf: ByteBuffer) {
            FfiConverterTypeEventId.write(value.`id`, buf)
            FfiConverterTypeTimestamp.write(value.`timestamp`, buf)
    }
}
