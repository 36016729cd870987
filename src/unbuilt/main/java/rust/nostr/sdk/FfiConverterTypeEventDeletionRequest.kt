/*
 * Serializes EventDeletionRequest records into a RustBuffer as three consecutive fields, event
 * ids, coordinates and an optional reason, each handled by its own converter; read, allocationSize
 * and write must list them in the same order.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeEventDeletionRequest: FfiConverterRustBuffer<EventDeletionRequest> {
    override fun read(buf: ByteBuffer): EventDeletionRequest {
        return EventDeletionRequest(
            FfiConverterSequenceTypeEventId.read(buf),
            FfiConverterSequenceTypeCoordinate.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * Sums the three fields' encoded sizes so the buffer has room for what write puts.
     */
    override fun allocationSize(value: EventDeletionRequest) = (
            FfiConverterSequenceTypeEventId.allocationSize(value.`ids`) +
            FfiConverterSequenceTypeCoordinate.allocationSize(value.`coordinates`) +
            FfiConverterOptionalString.allocationSize(value.`reason`)
    )

    override fun write(value: EventDeletionRequest, buf: ByteBuffer) {
            FfiConverterSequenceTypeEventId.write(value.`ids`, buf)
            FfiConverterSequenceTypeCoordinate.write(value.`coordinates`, buf)
            FfiConverterOptionalString.write(value.`reason`, buf)
    }
}
