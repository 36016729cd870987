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
        internal val INSTANCE: UniffiLib by lazy {
            Native.load("nostr_sdk_ffi", UniffiLib::class.java).also { lib: UniffiLib ->
                // callback vtables
            }
        }

        // The Cleaner for the whole library
        internal val CLEANER: UniffiCleaner by lazy {
            UniffiCleaner.create()
        }
    }

    fun ffi_nostr_sdk_ffi_rustbuffer_alloc(size: Long, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun ffi_nostr_sdk_ffi_rustbuffer_free(buf: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus)
    fun ffi_nostr_sdk_ffi_rust_future_poll_void(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long)
    fun ffi_nostr_sdk_ffi_rust_future_complete_void(handle: Long, uniffiCallStatus: UniffiRustCallStatus)
    fun ffi_nostr_sdk_ffi_rust_future_free_void(handle: Long)
    fun ffi_nostr_sdk_ffi_rust_future_poll_pointer(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long)
    fun ffi_nostr_sdk_ffi_rust_future_complete_pointer(handle: Long, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun ffi_nostr_sdk_ffi_rust_future_free_pointer(handle: Long)
    fun ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long)
    fun ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(handle: Long, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(handle: Long)
    fun ffi_nostr_sdk_ffi_rust_future_poll_i8(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long)
    fun ffi_nostr_sdk_ffi_rust_future_complete_i8(handle: Long, uniffiCallStatus: UniffiRustCallStatus): Byte
    fun ffi_nostr_sdk_ffi_rust_future_free_i8(handle: Long)
    fun ffi_nostr_sdk_ffi_rust_future_poll_u64(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long)
    fun ffi_nostr_sdk_ffi_rust_future_complete_u64(handle: Long, uniffiCallStatus: UniffiRustCallStatus): Long
    fun ffi_nostr_sdk_ffi_rust_future_free_u64(handle: Long)

    // Filter and the values it takes
    fun uniffi_nostr_sdk_ffi_fn_clone_filter(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_free_filter(ptr: Pointer, uniffiCallStatus: UniffiRustCallStatus)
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
    fun uniffi_nostr_sdk_ffi_fn_constructor_filter_new(uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_filter_from_json(json: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_filter_from_record(record: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_as_json(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_filter_as_record(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_filter_author(p: Pointer, v: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_coordinate(p: Pointer, v: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_event(p: Pointer, v: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_id(p: Pointer, v: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_kind(p: Pointer, v: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_pubkey(p: Pointer, v: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_since(p: Pointer, v: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_until(p: Pointer, v: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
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
    fun uniffi_nostr_sdk_ffi_fn_method_filter_custom_tag(p: Pointer, tag: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_custom_tags(p: Pointer, tag: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_custom_tags(p: Pointer, tag: Pointer, v: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_limit(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_search(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_since(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_remove_until(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_limit(p: Pointer, limit: Long, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_filter_is_empty(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Byte
    fun uniffi_nostr_sdk_ffi_fn_method_filter_match_event(p: Pointer, event: Pointer, uniffiCallStatus: UniffiRustCallStatus): Byte
    fun uniffi_nostr_sdk_ffi_fn_method_filter_uniffi_trait_eq_eq(p: Pointer, other: Pointer, uniffiCallStatus: UniffiRustCallStatus): Byte
    fun uniffi_nostr_sdk_ffi_fn_method_filter_uniffi_trait_hash(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Long
    fun uniffi_nostr_sdk_ffi_fn_constructor_publickey_parse(publicKey: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_publickey_to_hex(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_publickey_uniffi_trait_eq_eq(p: Pointer, other: Pointer, uniffiCallStatus: UniffiRustCallStatus): Byte
    fun uniffi_nostr_sdk_ffi_fn_method_publickey_uniffi_trait_hash(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Long
    fun uniffi_nostr_sdk_ffi_fn_constructor_eventid_parse(id: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_eventid_to_hex(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_method_eventid_uniffi_trait_eq_eq(p: Pointer, other: Pointer, uniffiCallStatus: UniffiRustCallStatus): Byte
    fun uniffi_nostr_sdk_ffi_fn_method_eventid_uniffi_trait_hash(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Long
    fun uniffi_nostr_sdk_ffi_fn_constructor_kind_new(kind: Short, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_kind_as_u16(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Short
    fun uniffi_nostr_sdk_ffi_fn_method_kind_uniffi_trait_eq_eq(p: Pointer, other: Pointer, uniffiCallStatus: UniffiRustCallStatus): Byte
    fun uniffi_nostr_sdk_ffi_fn_method_kind_uniffi_trait_hash(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Long
    fun uniffi_nostr_sdk_ffi_fn_constructor_timestamp_from_secs(secs: Long, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_constructor_timestamp_now(uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_timestamp_as_secs(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): Long
    fun uniffi_nostr_sdk_ffi_fn_constructor_coordinate_parse(coordinate: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_coordinate_to_string(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_nostr_sdk_ffi_fn_constructor_singlelettertag_from_char(character: RustBuffer.ByValue, uniffiCallStatus: UniffiRustCallStatus): Pointer
    fun uniffi_nostr_sdk_ffi_fn_method_singlelettertag_as_char(p: Pointer, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue
}
