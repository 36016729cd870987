/*
 * Serialises java.time.Duration as 12 bytes and refuses negative seconds on both sides.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * A duration is u64 seconds and u32 nanoseconds.
 */
public object FfiConverterDuration : FfiConverterRustBuffer<java.time.Duration> {
    override fun read(buf: ByteBuffer): java.time.Duration {
        val seconds = buf.getLong()
        val nanoseconds = buf.getInt().toLong()
        // getLong is signed, so an unsigned seconds value of 2^63 or more reads as negative and is
        // rejected here.
        if (seconds < 0) {
            throw java.time.DateTimeException("Duration exceeds minimum or maximum value supported by uniffi")
        }
        return java.time.Duration.ofSeconds(seconds, nanoseconds)
    }

    /**
     * 8 bytes of seconds plus 4 bytes of nanoseconds.
     */
    override fun allocationSize(value: java.time.Duration) = 12UL

    override fun write(value: java.time.Duration, buf: ByteBuffer) {
        // A negative Duration, such as minus one second, has no unsigned form and is rejected
        // before anything is written.
        if (value.seconds < 0) {
            throw IllegalArgumentException("Invalid duration, must be non-negative")
        }
        buf.putLong(value.seconds)
        buf.putInt(value.nano)
    }
}
