/*
 * Declares the native entry points the Kotlin bindings call, and JNA binds each method to the
 * exported symbol of the same name. Synchronous calls report failure by filling a
 * UniffiRustCallStatus, and their return value means something only when that status shows
 * success. Calls with no status parameter return a Long future handle, which the poll, complete
 * and free functions for the matching result type carry through to a result. Native objects cross
 * as Pointers governed by clone and free pairs, while strings, lists, options and records cross
 * serialized in RustBuffers. Callers must go through INSTANCE, which loads the library and
 * registers the callback vtables before the first use.
 */
package rust.nostr.sdk

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

/**
 * The native core library (libnostr_sdk_ffi), loaded once through JNA. Loading it hands the
 * native side the vtable of each callback interface.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first callers load the library only
         * once and all receive the same instance.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // JNA adds the platform prefix and suffix, for example libnostr_sdk_ffi.so on Linux or
            // nostr_sdk_ffi.dll on Windows; a missing library throws UnsatisfiedLinkError here,
            // and a missing symbol throws it at that method's first call.
            Native.load("nostr_sdk_ffi", UniffiLib::class.java).also { lib: UniffiLib ->
                // callback vtables
                uniffiCallbackInterfaceCustomNostrSigner.register(lib)
                // Each register is handed lib instead of reading INSTANCE, because INSTANCE's lazy
                // initializer is still running on this thread and reading it would re-enter that
                // initializer; there is one register per callback interface that has an
                // init_callback_vtable function below.
                uniffiCallbackInterfaceWebSocketAdapter.register(lib)
                uniffiCallbackInterfaceCustomWebSocketTransport.register(lib)
                uniffiCallbackInterfaceAdmitPolicy.register(lib)
                // All registration runs inside also, before lazy publishes INSTANCE, so no binding
                // call can reach a callback interface whose vtable has not yet been handed over.
                uniffiCallbackInterfaceHandleNotification.register(lib)
            }
        }

        // The Cleaner for the whole library
        internal val CLEANER: UniffiCleaner by lazy {
            // CLEANER is independent of INSTANCE, so touching it alone does not load the native
            // library; create returns a JavaLangRefCleaner.
            UniffiCleaner.create()
        }
    }

    /**
     * Gets a buffer of size bytes from the native allocator for Kotlin to fill; it must later go
     * either to rustbuffer_free or to a call that takes the buffer by value, so the memory returns
     * to the allocator that made it.
     */
    fun ffi_nostr_sdk_ffi_rustbuffer_alloc(size: Long, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Releases a buffer that Kotlin received from the native side once its contents have been
     * read; using buf afterwards reads freed native memory.
     */
    fun ffi_nostr_sdk_ffi_rustbuffer_free(buf: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus)
    /**
     * Each result type has a poll, complete and free trio: poll registers callback with
     * callbackData, and the native side calls it when the future can make progress or is ready;
     * Kotlin polls again until it is ready, then calls complete once, then free once.
     */
    fun ffi_nostr_sdk_ffi_rust_future_poll_void(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long)
    /**
     * Completing fills uniffiCallStatus with the future's error, if any, so that is where an async
     * failure becomes visible.
     */
    fun ffi_nostr_sdk_ffi_rust_future_complete_void(handle: Long, uniffiCallStatus: UniffiRustCallStatus)
    /**
     * Must follow complete exactly once, whether the future succeeded, failed or was abandoned;
     * the handle is invalid afterwards.
     */
    fun ffi_nostr_sdk_ffi_rust_future_free_void(handle: Long)
    /**
     * Same sequence for futures that yield an object; the Pointer from complete follows the same
     * clone and free rules as one returned by a constructor.
     */
    fun ffi_nostr_sdk_ffi_rust_future_poll_pointer(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long)
    fun ffi_nostr_sdk_ffi_rust_future_complete_pointer(handle: Long, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun ffi_nostr_sdk_ffi_rust_future_free_pointer(handle: Long)
    /**
     * Same sequence for futures that yield serialized data; the buffer from complete must be freed
     * with rustbuffer_free after it is read.
     */
    fun ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long)
    fun ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(handle: Long, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(handle: Long)
    /**
     * Same sequence for futures whose result is one byte, the form in which boolean-style answers
     * cross.
     */
    fun ffi_nostr_sdk_ffi_rust_future_poll_i8(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long)
    fun ffi_nostr_sdk_ffi_rust_future_complete_i8(handle: Long, uniffiCallStatus: UniffiRustCallStatus): Byte
    fun ffi_nostr_sdk_ffi_rust_future_free_i8(handle: Long)
    /**
     * Same sequence for 64-bit results; an unsigned value above Long.MAX_VALUE reads back
     * negative, for example 2^63 arrives as Long.MIN_VALUE.
     */
    fun ffi_nostr_sdk_ffi_rust_future_poll_u64(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long)
    fun ffi_nostr_sdk_ffi_rust_future_complete_u64(handle: Long, uniffiCallStatus: UniffiRustCallStatus): Long
    fun ffi_nostr_sdk_ffi_rust_future_free_u64(handle: Long)

    // Filter and the values it takes
    fun uniffi_nostr_sdk_ffi_fn_clone_filter(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * Clone and free pairs: each Pointer from a constructor, a method or clone holds one native
     * reference and must reach the matching free exactly once; clone yields another reference to
     * the same native object, for example one that a call is allowed to consume.
     */
    fun uniffi_nostr_sdk_ffi_fn_free_filter(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    /**
     * The same pair exists for each value type that filters take.
     */
    fun uniffi_nostr_sdk_ffi_fn_clone_publickey(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_publickey(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    fun uniffi_nostr_sdk_ffi_fn_clone_eventid(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_eventid(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    fun uniffi_nostr_sdk_ffi_fn_clone_kind(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_kind(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    fun uniffi_nostr_sdk_ffi_fn_clone_timestamp(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_timestamp(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    fun uniffi_nostr_sdk_ffi_fn_clone_coordinate(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_coordinate(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    fun uniffi_nostr_sdk_ffi_fn_clone_singlelettertag(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_singlelettertag(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    fun uniffi_nostr_sdk_ffi_fn_clone_event(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_event(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    /**
     * Returns a fresh filter Pointer; like every call with a status parameter, the Pointer is
     * meaningful only when uniffiCallStatus reports success.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_filter_new(uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * json is a string serialized in a RustBuffer, as are the record forms below.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_filter_from_json(json: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_filter_from_record(record: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * Both results are RustBuffers owned by the caller, who must free them after reading.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_filter_as_json(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_filter_as_record(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Single-value setters: p is the filter and v an object Pointer; the resulting filter comes
     * back as the return value, not through p.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_filter_author(p: Pointer, v: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_coordinate(p: Pointer, v: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_event(p: Pointer, v: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_id(p: Pointer, v: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_kind(p: Pointer, v: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_pubkey(p: Pointer, v: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_since(p: Pointer, v: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_until(p: Pointer, v: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * The plural forms take v as a serialized list in a RustBuffer; hashtag, identifier, reference
     * and search take one string in the same way.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_filter_authors(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_coordinates(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_events(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_hashtag(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_hashtags(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_identifier(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_identifiers(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_ids(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_kinds(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_pubkeys(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_reference(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_references(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * The remove forms take the same serialized lists as the setters and also return the resulting
     * filter as a Pointer.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_authors(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_coordinates(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_events(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_hashtags(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_identifiers(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_ids(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_kinds(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_pubkeys(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_references(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_search(p: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * tag is a single-letter tag Pointer, made with singlelettertag_from_char, and v carries the
     * serialized value or list.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_filter_custom_tag(p: Pointer, tag: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_custom_tags(p: Pointer, tag: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_custom_tags(p: Pointer, tag: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * These four take only the filter and the status, and return the resulting filter.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_limit(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_search(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_since(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_until(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_limit(p: Pointer, limit: Long, uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * Boolean-style answers cross as a Byte, so callers must convert them; match_event, eq_eq,
     * verify and the tag predicates below work the same way.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_filter_is_empty(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Byte
    fun uniffi_nostr_sdk_ffi_fn_method_filter_match_event(p: Pointer, event: Pointer, uniffiCallStatus: UniffiRustCallStatus): Byte
    /**
     * Equality is decided natively, so two different Pointers can compare equal when their native
     * values match; Kotlin equality built on pointer identity would disagree with this.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_filter_uniffi_trait_eq_eq(p: Pointer, other: Pointer, uniffiCallStatus: UniffiRustCallStatus): Byte
    /**
     * Returns a 64-bit hash; folding it to an Int for hashCode still gives equal values equal
     * hashes.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_filter_uniffi_trait_hash(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Long
    /**
     * The key string crosses in a RustBuffer; a string that cannot be parsed is reported through
     * uniffiCallStatus, and the Pointer is then not to be used.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_publickey_parse(publicKey: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_publickey_to_hex(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_publickey_uniffi_trait_eq_eq(p: Pointer, other: Pointer, uniffiCallStatus: UniffiRustCallStatus): Byte
    fun uniffi_nostr_sdk_ffi_fn_method_publickey_uniffi_trait_hash(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Long
    fun uniffi_nostr_sdk_ffi_fn_constructor_eventid_parse(id: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_eventid_to_hex(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_eventid_uniffi_trait_eq_eq(p: Pointer, other: Pointer, uniffiCallStatus: UniffiRustCallStatus): Byte
    fun uniffi_nostr_sdk_ffi_fn_method_eventid_uniffi_trait_hash(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Long
    /**
     * kind is a u16 (see as_u16) carried in a signed Short: 30023 passes unchanged, but 40000 must
     * be sent as 40000.toShort(), which is -25536, and as_u16 returns the same bit pattern, so
     * reading it back needs toInt() and 0xFFFF.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_kind_new(kind: Short, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_kind_as_u16(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Short
    fun uniffi_nostr_sdk_ffi_fn_method_kind_uniffi_trait_eq_eq(p: Pointer, other: Pointer, uniffiCallStatus: UniffiRustCallStatus): Byte
    fun uniffi_nostr_sdk_ffi_fn_method_kind_uniffi_trait_hash(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Long
    fun uniffi_nostr_sdk_ffi_fn_constructor_timestamp_from_secs(secs: Long, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_coordinate_parse(coordinate: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * The character travels as a string RustBuffer rather than a Kotlin Char, and as_char answers
     * in the same form.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_singlelettertag_from_char(character: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_singlelettertag_as_char(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue

    // NIP-19
    fun uniffi_nostr_sdk_ffi_fn_clone_nip19profile(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_nip19profile(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)

    // RelayFiltering
    fun uniffi_nostr_sdk_ffi_fn_clone_relayfiltering(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_relayfiltering(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    fun uniffi_nostr_sdk_ffi_fn_constructor_relayfiltering_blacklist(uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_relayfiltering_whitelist(uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * These RelayFiltering methods have no status parameter and return a future handle, to be
     * finished with the rust_future functions that match the result type; only mode and
     * update_mode are synchronous.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_add_ids(ptr: Pointer, ids: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_add_public_keys(ptr: Pointer, publicKeys: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_clear(ptr: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_has_id(ptr: Pointer, id: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_has_public_key(ptr: Pointer, publicKey: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_overwrite_public_keys(ptr: Pointer, publicKeys: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_remove_id(ptr: Pointer, id: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_remove_ids(ptr: Pointer, ids: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_remove_public_key(ptr: Pointer, publicKey: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_remove_public_keys(ptr: Pointer, ids: RustBuffer.ByValue): Long
    /**
     * The mode is returned serialized in a RustBuffer, and update_mode takes it in the same form.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_mode(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_update_mode(ptr: Pointer, mode: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus)

    // Keys, NostrSigner, EventBuilder, Event, Events, Metadata
    fun uniffi_nostr_sdk_ffi_fn_clone_keys(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_keys(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    /**
     * generate needs no input, while parse takes the secret key as a string in a RustBuffer.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_keys_generate(uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_keys_parse(secretKey: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_keys_public_key(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_clone_nostrsigner(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_nostrsigner(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    /**
     * Wraps a Keys Pointer as a signer; get_public_key on a signer then returns a future handle
     * instead of a status-checked result.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_nostrsigner_keys(keys: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_nostrsigner_get_public_key(ptr: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_clone_eventbuilder(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_eventbuilder(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    fun uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_text_note(content: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_metadata(metadata: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * Builder methods return the resulting builder as a Pointer; sign_with_keys finishes at once
     * and reports through uniffiCallStatus.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_eventbuilder_custom_created_at(ptr: Pointer, createdAt: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_eventbuilder_sign_with_keys(ptr: Pointer, keys: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * Unlike sign_with_keys, sign goes through a NostrSigner and returns a future handle, so its
     * result and any error come from the complete call.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_eventbuilder_sign(ptr: Pointer, signer: Pointer): Long
    /**
     * Parses an event from a JSON string; the accessors that follow return either object Pointers
     * or string buffers, each needing its own free.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_event_from_json(json: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_event_id(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_event_author(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_event_kind(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_event_content(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_event_created_at(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_event_as_json(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_event_verify(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Byte
    fun uniffi_nostr_sdk_ffi_fn_clone_events(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_events(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    /**
     * Returns the events serialized as a list in a RustBuffer, while len returns the count
     * directly as a Long.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_events_to_vec(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_events_len(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Long
    fun uniffi_nostr_sdk_ffi_fn_clone_metadata(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_metadata(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    fun uniffi_nostr_sdk_ffi_fn_constructor_metadata_new(uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * set_name returns the resulting metadata as a Pointer, and get_name returns a serialized
     * buffer that must be freed.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_metadata_set_name(ptr: Pointer, name: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_metadata_get_name(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue

    // NostrDatabase
    fun uniffi_nostr_sdk_ffi_fn_clone_nostrdatabase(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_nostrdatabase(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    /**
     * path is a string in a RustBuffer; every database method below is async and returns a future
     * handle.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_nostrdatabase_lmdb(path: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_count(ptr: Pointer, filter: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_delete(ptr: Pointer, filter: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_event_by_id(ptr: Pointer, eventId: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_metadata(ptr: Pointer, publicKey: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_query(ptr: Pointer, filter: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_save_event(ptr: Pointer, event: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_wipe(ptr: Pointer): Long

    // Tag
    fun uniffi_nostr_sdk_ffi_fn_clone_tag(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_tag(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    /**
     * Tag accessors return serialized RustBuffers, except len, which is a Long, and the
     * predicates, which are Bytes.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_tag_as_standardized(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_tag_as_vec(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_tag_content(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_tag_is_protected(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Byte
    fun uniffi_nostr_sdk_ffi_fn_method_tag_is_reply(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Byte
    fun uniffi_nostr_sdk_ffi_fn_method_tag_is_root(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Byte
    fun uniffi_nostr_sdk_ffi_fn_method_tag_kind(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_tag_kind_str(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_tag_len(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Long
    fun uniffi_nostr_sdk_ffi_fn_method_tag_single_letter_tag(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_tag_uniffi_trait_eq_eq(ptr: Pointer, other: Pointer, uniffiCallStatus: UniffiRustCallStatus): Byte
    fun uniffi_nostr_sdk_ffi_fn_method_tag_uniffi_trait_hash(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Long
    /**
     * Tag constructors take strings in RustBuffers and objects as Pointers, and return a tag
     * Pointer that is valid only on success.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_alt(summary: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_client(name: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_coordinate(coordinate: Pointer, relayUrl: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_custom(kind: RustBuffer.ByValue, values: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_description(description: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_event(eventId: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_event_report(eventId: Pointer, report: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_expiration(timestamp: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_from_standardized(standardized: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_hashtag(hashtag: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_identifier(identifier: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_image(url: RustBuffer.ByValue, dimensions: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_parse(data: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * nonce crosses as a 64-bit Long, and difficulty fits in a single Byte.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_pow(nonce: Long, difficulty: Byte, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_protected(uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_public_key(publicKey: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_public_key_report(publicKey: Pointer, report: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_reference(reference: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_relay_metadata(relayUrl: RustBuffer.ByValue, metadata: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_tag_title(title: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer

    // Event tags

    // Client
    fun uniffi_nostr_sdk_ffi_fn_clone_client(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_client(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    /**
     * signer arrives serialized in a RustBuffer rather than as an object Pointer.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_client_new(signer: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * Client methods here have no status parameter and return future handles; urls lists cross
     * serialized in RustBuffers.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_add_relay(ptr: Pointer, url: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_method_client_connect(ptr: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_client_send_event_builder_to(ptr: Pointer, urls: RustBuffer.ByValue, builder: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_client_send_event_to(ptr: Pointer, urls: RustBuffer.ByValue, event: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_client_send_msg_to(ptr: Pointer, urls: RustBuffer.ByValue, msg: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_client_set_metadata(ptr: Pointer, metadata: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_client_shutdown(ptr: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_client_sign_event_builder(ptr: Pointer, builder: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_client_signer(ptr: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_clone_clientbuilder(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_clientbuilder(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    /**
     * Builder methods return the next builder Pointer, and build returns the client Pointer.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_clientbuilder_new(uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_clientbuilder_signer(ptr: Pointer, signer: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_clientbuilder_build(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_clone_clientmessage(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_clientmessage(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    /**
     * subscriptionId crosses as a string buffer and filter as a Pointer.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_clientmessage_req(subscriptionId: RustBuffer.ByValue, filter: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer

    // Client handlers
    fun uniffi_nostr_sdk_ffi_fn_method_client_handle_notifications(ptr: Pointer, handler: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_client_subscribe(ptr: Pointer, filter: Pointer): Long
    /**
     * The policy and transport Pointers are set on the builder, which comes back as the return
     * value.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_clientbuilder_admit_policy(ptr: Pointer, policy: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_clientbuilder_websocket_transport(ptr: Pointer, transport: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_clone_relaymessage(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_relaymessage(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    /**
     * Returns the message as a serialized enum in a RustBuffer.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relaymessage_as_enum(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_clone_websocketadapterwrapper(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_websocketadapterwrapper(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    fun uniffi_nostr_sdk_ffi_fn_constructor_websocketadapterwrapper_new(adapter: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * The vtable struct and its callback objects must stay reachable from Kotlin for as long as
     * the native side may call them, since JNA releases a callback's native stub once its Kotlin
     * object is collected.
     */
    fun uniffi_nostr_sdk_ffi_fn_init_callback_vtable_handlenotification(vtable: UniffiVTableCallbackInterfaceHandleNotification)
    fun uniffi_nostr_sdk_ffi_fn_init_callback_vtable_admitpolicy(vtable: UniffiVTableCallbackInterfaceAdmitPolicy)
    fun uniffi_nostr_sdk_ffi_fn_init_callback_vtable_customwebsockettransport(vtable: UniffiVTableCallbackInterfaceCustomWebSocketTransport)
    fun uniffi_nostr_sdk_ffi_fn_init_callback_vtable_websocketadapter(vtable: UniffiVTableCallbackInterfaceWebSocketAdapter)

    // NostrConnect, NostrConnectUri, UnsignedEvent
    fun uniffi_nostr_sdk_ffi_fn_clone_nostrconnect(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_nostrconnect(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    /**
     * uri and appKeys are object Pointers, and timeout is serialized in a RustBuffer; the methods
     * that follow are async.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_nostrconnect_new(uri: Pointer, appKeys: Pointer, timeout: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_nostrconnect_bunker_uri(ptr: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_nostrconnect_get_public_key(ptr: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_nostrconnect_sign_event(ptr: Pointer, unsignedEvent: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_nostrconnect_nip04_encrypt(ptr: Pointer, publicKey: Pointer, content: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_method_nostrconnect_nip04_decrypt(ptr: Pointer, publicKey: Pointer, encryptedContent: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_method_nostrconnect_nip44_encrypt(ptr: Pointer, publicKey: Pointer, content: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_method_nostrconnect_nip44_decrypt(ptr: Pointer, publicKey: Pointer, payload: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_clone_nostrconnecturi(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_nostrconnecturi(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    /**
     * Parses a URI string; as_string returns a buffer that the caller must free.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_nostrconnecturi_parse(uri: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_nostrconnecturi_as_string(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_clone_unsignedevent(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_unsignedevent(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    fun uniffi_nostr_sdk_ffi_fn_method_unsignedevent_author(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_unsignedevent_content(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_unsignedevent_as_json(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Takes the author's public key as a Pointer and returns an object Pointer, with failures
     * reported through uniffiCallStatus.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_eventbuilder_build(ptr: Pointer, publicKey: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer

    // NIP-05, NIP-11, NIP-96
    fun uniffi_nostr_sdk_ffi_fn_method_nip19profile_public_key(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * The relay list is returned serialized in a RustBuffer.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_nip19profile_relays(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_clone_relayinformationdocument(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_relayinformationdocument(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    fun uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_name(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_supported_nips(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_clone_serverconfig(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_serverconfig(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    fun uniffi_nostr_sdk_ffi_fn_method_serverconfig_api_url(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * These free functions take no object receiver and return future handles.
     */
    fun uniffi_nostr_sdk_ffi_fn_func_get_nip05_profile(nip05: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_func_verify_nip05(publicKey: Pointer, nip05: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_func_nip11_get_information_document(url: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_func_get_nip96_server_config(serverUrl: RustBuffer.ByValue): Long
    /**
     * The whole file is passed in one RustBuffer together with the mimeType string.
     */
    fun uniffi_nostr_sdk_ffi_fn_func_nip96_upload(signer: Pointer, config: Pointer, fileData: RustBuffer.ByValue, mimeType: RustBuffer.ByValue): Long

    // Private messages: Client.sendPrivateMsg(To), makePrivateMsg, giftWrap, UnwrappedGift
    fun uniffi_nostr_sdk_ffi_fn_method_client_send_private_msg(ptr: Pointer, receiver: Pointer, message: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_method_client_send_private_msg_to(ptr: Pointer, urls: RustBuffer.ByValue, receiver: Pointer, message: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_func_make_private_msg(signer: Pointer, receiver: Pointer, message: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_func_gift_wrap(signer: Pointer, receiverPubkey: Pointer, rumor: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_clone_unwrappedgift(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_unwrappedgift(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    /**
     * Constructs asynchronously: it returns a future handle, and the object Pointer comes from the
     * matching complete call.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_unwrappedgift_from_gift_wrap(signer: Pointer, giftWrap: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_unwrappedgift_none(ptr: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_unwrappedgift_sender(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_unwrappedgift_rumor(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer

    // NostrSigner: custom signer, NIP-04/44
    fun uniffi_nostr_sdk_ffi_fn_constructor_nostrsigner_custom(customSigner: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * Encryption and decryption are async, and each takes a public-key Pointer and a string
     * buffer.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_nostrsigner_nip04_encrypt(ptr: Pointer, publicKey: Pointer, content: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_method_nostrsigner_nip04_decrypt(ptr: Pointer, publicKey: Pointer, encryptedContent: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_method_nostrsigner_nip44_encrypt(ptr: Pointer, publicKey: Pointer, content: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_method_nostrsigner_nip44_decrypt(ptr: Pointer, publicKey: Pointer, payload: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_init_callback_vtable_customnostrsigner(vtable: UniffiVTableCallbackInterfaceCustomNostrSigner)

    // Relay, sync
    fun uniffi_nostr_sdk_ffi_fn_method_client_relay(ptr: Pointer, url: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_method_client_relays(ptr: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_clientbuilder_database(ptr: Pointer, database: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_clone_relay(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_relay(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    /**
     * timeout is serialized in a RustBuffer, and every relay method here is async.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relay_try_connect(ptr: Pointer, timeout: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_method_relay_subscriptions(ptr: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_relay_unsubscribe(ptr: Pointer, id: RustBuffer.ByValue): Long
    fun uniffi_nostr_sdk_ffi_fn_method_relay_unsubscribe_all(ptr: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_method_relay_sync(ptr: Pointer, filter: Pointer, opts: Pointer): Long
    /**
     * items is a serialized list, and opts is a sync options Pointer built by the functions below.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relay_sync_with_items(ptr: Pointer, filter: Pointer, items: RustBuffer.ByValue, opts: Pointer): Long
    fun uniffi_nostr_sdk_ffi_fn_clone_syncoptions(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_syncoptions(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
    fun uniffi_nostr_sdk_ffi_fn_constructor_syncoptions_new(uniffiCallStatus: UniffiRustCallStatus): Pointer
    /**
     * Returns the resulting options as a Pointer, and direction crosses serialized in a
     * RustBuffer.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_syncoptions_direction(ptr: Pointer, direction: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
}
