/*
 * A plain Kotlin exception that carries only a message.
 */
package rust.nostr.sdk

class InternalException(message: String) : kotlin.Exception(message)
