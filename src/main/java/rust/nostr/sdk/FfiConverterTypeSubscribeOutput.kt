/*
 * Converts a SubscribeOutput record to and from a byte buffer by passing each field (id, success,
 * failed) to that field's own converter. Because the buffer has nothing between fields, read and
 * write must handle the fields in the same order. allocationSize adds up the sizes of the three
 * fields.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeSubscribeOutput: FfiConverterRustBuffer<SubscribeOutput> {
    override fun read(buf: ByteBuffer): SubscribeOutput {
        // The constructor arguments are read in the order that write puts them into the buffer.
        return SubscribeOutput(
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterMapStringString.read(buf),
        )
    }

    override fun allocationSize(value: SubscribeOutput) = (
            FfiConverterString.allocationSize(value.id) +
                    FfiConverterSequenceString.allocationSize(value.success) +
                    FfiConverterMapStringString.allocationSize(value.failed)
            )

    override fun write(value: SubscribeOutput, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterSequenceString.write(value.success, buf)
        FfiConverterMapStringString.write(value.failed, buf)
    }
}
