package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeSaveEventStatus : FfiConverterRustBuffer<SaveEventStatus> {
    override fun read(buf: ByteBuffer): SaveEventStatus {
        return when(buf.getInt()) {
            // Success has no payload, so only the 4-byte tag is consumed for it.
            1 -> SaveEventStatus.Success
            2 -> SaveEventStatus.Rejected(
                FfiConverterTypeRejectedReason.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun allocationSize(value: SaveEventStatus): ULong {
        // Success has no fields, so its size is just the 4-byte tag.
        return when(value) {
            is SaveEventStatus.Success -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                )
            }
            is SaveEventStatus.Rejected -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeRejectedReason.allocationSize(value.v1)
                )
            }
        }
    }

    override fun write(value: SaveEventStatus, buf: ByteBuffer) {
        when(value) {
            is SaveEventStatus.Success -> {
                // Nothing follows the tag here, which matches read consuming no further bytes for
                // tag 1.
                buf.putInt(1)
                Unit
            }
            is SaveEventStatus.Rejected -> {
                buf.putInt(2)
                FfiConverterTypeRejectedReason.write(value.v1, buf)
                Unit
            }
        }
    }
}
