/*
 * Serializes a SendEventOutput to and from a byte buffer as its three fields back to back, handing
 * each field to its own converter: the event id, then the list of success strings, then the failed
 * string-to-string map.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeSendEventOutput: FfiConverterRustBuffer<SendEventOutput> {
    override fun read(buf: ByteBuffer): SendEventOutput {
        return SendEventOutput(
            id = FfiConverterTypeEventId.read(buf),
            success = FfiConverterSequenceString.read(buf),
            failed = FfiConverterMapStringString.read(buf),
        )
    }

    /**
     * The size is the plain sum of the three field sizes, with no extra header.
     */
    override fun allocationSize(value: SendEventOutput) = (
            FfiConverterTypeEventId.allocationSize(value.id) +
            FfiConverterSequenceString.allocationSize(value.success) +
            FfiConverterMapStringString.allocationSize(value.failed)
    )

    /**
     * Fields go out in the same order that read takes them in, so the two orders must stay
     * matched.
     */
    override fun write(value: SendEventOutput, buf: ByteBuffer) {
        FfiConverterTypeEventId.write(value.id, buf)
        FfiConverterSequenceString.write(value.success, buf)
        FfiConverterMapStringString.write(value.failed, buf)
    }
}
