/*
 * Reads and writes an Output record one field after another: success as a list of strings, then
 * failed as a string-to-string map. Its size is the sum of the two field sizes.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * Fields are encoded as success, failed with no tag.
 */
public object FfiConverterTypeOutput: FfiConverterRustBuffer<Output> {
    override fun read(buf: ByteBuffer): Output {
        return Output(
            success = FfiConverterSequenceString.read(buf),
            failed = FfiConverterMapStringString.read(buf),
        )
    }

    override fun allocationSize(value: Output) = (
            FfiConverterSequenceString.allocationSize(value.success) +
            FfiConverterMapStringString.allocationSize(value.failed)
    )

    /**
     * This order must match read's. If the two were swapped, read would decode a list where a map
     * is stored.
     */
    override fun write(value: Output, buf: ByteBuffer) {
        FfiConverterSequenceString.write(value.success, buf)
        FfiConverterMapStringString.write(value.failed, buf)
    }
}
