// Stand-in for the native core library: NIP-01 events (ids, BIP-340 signatures, JSON), the event
// builder, Events (a list of events) and profile metadata.
#include <secp256k1.h>
#include <secp256k1_extrakeys.h>
#include <secp256k1_schnorrsig.h>

#include "event_objects.h"
#include "values.h"

OBJ_CLONE_FREE(event)
OBJ_CLONE_FREE(events)
OBJ_CLONE_FREE(eventbuilder)
OBJ_CLONE_FREE(metadata)

// sha256 of [0,pubkey,created_at,kind,tags,content], compact and with the UTF-8 left as it is
std::string event_id(const json &e) {
    json a = json::array({0, e.at("pubkey"), e.at("created_at"), e.at("kind"), e.at("tags"), e.at("content")});
    return to_hex(sha256(a.dump()));
}

bool event_verify(const json &e) {
    try {
        if (event_id(e) != e.at("id").get<std::string>()) return false;
        std::string id = from_hex(e.at("id").get<std::string>());
        std::string sig = from_hex(e.at("sig").get<std::string>());
        std::string pk = from_hex(e.at("pubkey").get<std::string>());
        secp256k1_xonly_pubkey key;
        if (sig.size() != 64 || pk.size() != 32 || !secp256k1_xonly_pubkey_parse(secp(), &key, (const unsigned char *)pk.data()))
            return false;
        return secp256k1_schnorrsig_verify(secp(), (const unsigned char *)sig.data(), (const unsigned char *)id.data(), 32, &key);
    } catch (const std::exception &) {
        return false;
    }
}

json event_from_json(const std::string &text, bool verify) {
    json j = json::parse(text, nullptr, false);
    if (j.is_discarded() || !j.is_object()) throw NostrError("invalid event JSON");
    json e;
    for (const char *k : {"id", "pubkey", "created_at", "kind", "tags", "content", "sig"}) {
        if (!j.contains(k)) throw NostrError(std::string("invalid event: missing ") + k);
        e[k] = j[k];
    }
    bool ok = e["id"].is_string() && e["pubkey"].is_string() && e["sig"].is_string() && e["content"].is_string() &&
              e["created_at"].is_number_unsigned() && e["kind"].is_number_unsigned() && e["kind"] <= 65535 && e["tags"].is_array();
    for (auto &t : e["tags"]) {
        ok = ok && t.is_array();
        for (auto &x : t) ok = ok && x.is_string();
    }
    if (!ok) throw NostrError("invalid event: bad field");
    if (verify && !event_verify(e)) throw NostrError("invalid event: wrong id or signature");
    return e;
}

json builder_unsigned(const json &b) {
    json e = b;
    e["pubkey"] = "";
    if (!e.contains("created_at")) e["created_at"] = now_secs();
    return e;
}

static json builder(uint16_t kind, const std::string &content) {
    return json{{"kind", kind}, {"content", content}, {"tags", json::array()}};
}

// A Metadata field as an optional string.
static RustBuffer get_field(void *p, const char *key) {
    json m = take_val(p);
    Writer w;
    w.i8(m.contains(key) && m[key].is_string());
    if (m.contains(key) && m[key].is_string()) w.str(m[key]);
    return w.buf();
}
static void *set_field(void *p, const char *key, RustBuffer v) {
    json m = take_val(p);
    m[key] = rb_take(v);
    return new_val(m);
}

extern "C" {
void *uniffi_nostr_sdk_ffi_fn_constructor_event_from_json(RustBuffer s, RustCallStatus *st) {
    std::string text = rb_take(s);
    return guarded<void *>(st, [&] { return new_val(event_from_json(text, false)); });
}
void *uniffi_nostr_sdk_ffi_fn_method_event_id(void *p, RustCallStatus *) { return new_val(take_val(p)["id"]); }
void *uniffi_nostr_sdk_ffi_fn_method_event_author(void *p, RustCallStatus *) { return new_val(take_val(p)["pubkey"]); }
void *uniffi_nostr_sdk_ffi_fn_method_event_kind(void *p, RustCallStatus *) { return new_val(take_val(p)["kind"]); }
void *uniffi_nostr_sdk_ffi_fn_method_event_created_at(void *p, RustCallStatus *) { return new_val(take_val(p)["created_at"]); }
RustBuffer uniffi_nostr_sdk_ffi_fn_method_event_content(void *p, RustCallStatus *) { return rb_from(take_val(p)["content"]); }
RustBuffer uniffi_nostr_sdk_ffi_fn_method_event_as_json(void *p, RustCallStatus *st) {
    json e = take_val(p);
    return guarded<RustBuffer>(st, [&] { return rb_from(e.dump()); });
}
int8_t uniffi_nostr_sdk_ffi_fn_method_event_verify(void *p, RustCallStatus *) { return event_verify(take_val(p)); }

RustBuffer uniffi_nostr_sdk_ffi_fn_method_events_to_vec(void *p, RustCallStatus *) {
    json a = take_val(p);
    Writer w;
    w.i32(a.size());
    for (auto &e : a) w.ptr(new_val(e));
    return w.buf();
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_events_len(void *p, RustCallStatus *) { return take_val(p).size(); }

void *uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_text_note(RustBuffer s, RustCallStatus *) {
    return new_val(builder(1, rb_take(s)));
}
void *uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_metadata(void *m, RustCallStatus *) {
    return new_val(builder(0, take_val(m).dump()));
}
void *uniffi_nostr_sdk_ffi_fn_method_eventbuilder_custom_created_at(void *p, void *ts, RustCallStatus *) {
    json b = take_val(p);
    b["created_at"] = take_val(ts);
    return new_val(b);
}
void *uniffi_nostr_sdk_ffi_fn_method_eventbuilder_sign_with_keys(void *p, void *keys, RustCallStatus *st) {
    json b = take_val(p);
    std::string sk = take_val(keys);
    return guarded<void *>(st, [&] {
        Arg<Signer> s(keys_signer(sk));
        return new_val(s->sign_event(builder_unsigned(b)));
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_eventbuilder_sign(void *p, void *signer) {
    json b = take_val(p);
    return spawn([b, signer](Future &f) {
        Arg<Signer> s(signer);
        f.ptr = new_val(s->sign_event(builder_unsigned(b)));
    });
}

void *uniffi_nostr_sdk_ffi_fn_constructor_metadata_new(RustCallStatus *) { return new_val(json::object()); }
void *uniffi_nostr_sdk_ffi_fn_method_metadata_set_name(void *p, RustBuffer v, RustCallStatus *) { return set_field(p, "name", v); }
RustBuffer uniffi_nostr_sdk_ffi_fn_method_metadata_get_name(void *p, RustCallStatus *) { return get_field(p, "name"); }
}
