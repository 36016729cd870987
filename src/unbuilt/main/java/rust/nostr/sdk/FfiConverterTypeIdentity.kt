/*
 * Serializes an identity as an external identity platform followed by two strings, the identifier
 * and its proof. The three methods walk the fields in the same order, so a reader must consume the
 * platform before either string.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeIdentity : FfiConverterRustBuffer<Identity> {
    override fun read(buf: ByteBuffer): Identity = Identity(
        FfiConverterTypeExternalIdentity.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
    )

    override fun allocationSize(value: Identity) = (
            FfiConverterTypeExternalIdentity.allocationSize(value.`platform`) +
            FfiConverterString.allocationSize(value.`ident`) +
            FfiConverterString.allocationSize(value.`proof`)
    )

    override fun write(value: Identity, buf: ByteBuffer) {
        FfiConverterTypeExternalIdentity.write(value.`platform`, buf)
        FfiConverterString.write(value.`ident`, buf)
        FfiConverterString.write(value.`proof`, buf)
    }
}
