// Stand-in for the native core library: public keys, event ids, kinds, timestamps, coordinates
// and single-letter tags, each a JSON value.
#include "values.h"

#include <secp256k1.h>
#include <secp256k1_extrakeys.h>
#include <ctime>

OBJ_CLONE_FREE(publickey)
OBJ_CLONE_FREE(eventid)
OBJ_CLONE_FREE(kind)
OBJ_CLONE_FREE(timestamp)
OBJ_CLONE_FREE(coordinate)
OBJ_CLONE_FREE(singlelettertag)

secp256k1_context *secp() {
    static secp256k1_context *ctx = secp256k1_context_create(SECP256K1_CONTEXT_SIGN | SECP256K1_CONTEXT_VERIFY);
    return ctx;
}

std::string parse_hex32(const std::string &s, const char *what) {
    if (s.size() != 64) throw NostrError(std::string("invalid ") + what + ": expected 64 hex characters");
    std::string raw = from_hex(s);
    return to_hex(raw);
}
std::string parse_public_key(const std::string &s) {
    std::string hex = parse_hex32(s, "public key");
    secp256k1_xonly_pubkey pk;
    if (!secp256k1_xonly_pubkey_parse(secp(), &pk, (const unsigned char *)from_hex(hex).data()))
        throw NostrError("invalid public key: not a point on the curve");
    return hex;
}
json parse_coordinate(const std::string &s) {
    size_t a = s.find(':');
    size_t b = a == std::string::npos ? a : s.find(':', a + 1);
    if (b == std::string::npos) throw NostrError("invalid coordinate: expected <kind>:<public key>:<identifier>");
    std::string k = s.substr(0, a);
    if (k.empty() || k.find_first_not_of("0123456789") != std::string::npos || k.size() > 5 || std::stoul(k) > 65535)
        throw NostrError("invalid coordinate: bad kind");
    return json{{"kind", std::stoul(k)}, {"pubkey", parse_public_key(s.substr(a + 1, b - a - 1))}, {"identifier", s.substr(b + 1)}};
}
std::string coordinate_string(const json &c) {
    return std::to_string(c["kind"].get<unsigned>()) + ":" + c["pubkey"].get<std::string>() + ":" + c["identifier"].get<std::string>();
}
uint64_t now_secs() { return (uint64_t)time(nullptr); }

static int8_t eq(void *a, void *b) {
    Arg<Val> x(a), y(b);
    return x->j == y->j;
}
static uint64_t hash_of(void *a) {
    Arg<Val> x(a);
    return std::hash<std::string>()(x->j.dump());
}

extern "C" {
void *uniffi_nostr_sdk_ffi_fn_constructor_publickey_parse(RustBuffer s, RustCallStatus *st) {
    std::string text = rb_take(s);
    return guarded<void *>(st, [&] { return new_val(parse_public_key(text)); });
}
RustBuffer uniffi_nostr_sdk_ffi_fn_method_publickey_to_hex(void *p, RustCallStatus *) { return rb_from(take_val(p)); }
int8_t uniffi_nostr_sdk_ffi_fn_method_publickey_uniffi_trait_eq_eq(void *a, void *b, RustCallStatus *) { return eq(a, b); }
uint64_t uniffi_nostr_sdk_ffi_fn_method_publickey_uniffi_trait_hash(void *a, RustCallStatus *) { return hash_of(a); }

void *uniffi_nostr_sdk_ffi_fn_constructor_eventid_parse(RustBuffer s, RustCallStatus *st) {
    std::string text = rb_take(s);
    return guarded<void *>(st, [&] { return new_val(parse_hex32(text, "event id")); });
}
RustBuffer uniffi_nostr_sdk_ffi_fn_method_eventid_to_hex(void *p, RustCallStatus *) { return rb_from(take_val(p)); }
int8_t uniffi_nostr_sdk_ffi_fn_method_eventid_uniffi_trait_eq_eq(void *a, void *b, RustCallStatus *) { return eq(a, b); }
uint64_t uniffi_nostr_sdk_ffi_fn_method_eventid_uniffi_trait_hash(void *a, RustCallStatus *) { return hash_of(a); }

void *uniffi_nostr_sdk_ffi_fn_constructor_kind_new(uint16_t k, RustCallStatus *) { return new_val(k); }
uint16_t uniffi_nostr_sdk_ffi_fn_method_kind_as_u16(void *p, RustCallStatus *) { return take_val(p).get<uint16_t>(); }
int8_t uniffi_nostr_sdk_ffi_fn_method_kind_uniffi_trait_eq_eq(void *a, void *b, RustCallStatus *) { return eq(a, b); }
uint64_t uniffi_nostr_sdk_ffi_fn_method_kind_uniffi_trait_hash(void *a, RustCallStatus *) { return hash_of(a); }

void *uniffi_nostr_sdk_ffi_fn_constructor_timestamp_from_secs(uint64_t s, RustCallStatus *) { return new_val(s); }

void *uniffi_nostr_sdk_ffi_fn_constructor_coordinate_parse(RustBuffer s, RustCallStatus *st) {
    std::string text = rb_take(s);
    return guarded<void *>(st, [&] { return new_val(parse_coordinate(text)); });
}

void *uniffi_nostr_sdk_ffi_fn_constructor_singlelettertag_from_char(RustBuffer s, RustCallStatus *st) {
    std::string text = rb_take(s);
    return guarded<void *>(st, [&] {
        if (text.size() != 1 || !isalpha((unsigned char)text[0])) throw NostrError("invalid single-letter tag: " + text);
        return new_val(text);
    });
}
RustBuffer uniffi_nostr_sdk_ffi_fn_method_singlelettertag_as_char(void *p, RustCallStatus *) { return rb_from(take_val(p)); }
}

