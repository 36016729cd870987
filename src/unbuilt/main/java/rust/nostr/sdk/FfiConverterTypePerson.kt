/*
 * Reads and writes a Person as a public key followed by an optional URL, with both fields kept in
 * that order.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypePerson: FfiConverterRustBuffer<Person> {
    override fun read(buf: ByteBuffer): Person {
        return Person(
            publicKey = FfiConverterTypePublicKey.read(buf),
            url = FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: Person) = (
            FfiConverterTypePublicKey.allocationSize(value.`publicKey`) +
            FfiConverterOptionalString.allocationSize(value.`url`)
    )

    /**
     * The key goes in through FfiConverterTypePublicKey as an 8-byte pointer, so the buffer
     * carries the key's native address rather than its contents.
     */
    override fun write(value: Person, buf: ByteBuffer) {
            FfiConverterTypePublicKey.write(value.`publicKey`, buf)
            FfiConverterOptionalString.write(value.`url`, buf)
    }
}
